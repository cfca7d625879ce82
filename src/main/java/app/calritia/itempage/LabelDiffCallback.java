package app.calritia.itempage;

import androidx.recyclerview.widget.DiffUtil;

import com.zentevia.calritia.api.model.LabelInfo;
import com.zentevia.calritia.model.ProgramSummaryResource;

import java.util.List;

import tuples.PageResult;

import collections.ListUtils;

import text.StringUtils;

/**
 * Diffs the adapter's current labelItems (old) against newItems. The old side is read from the
 * adapter at call time, so labelItems must stay unchanged while the diff is computed.
 */
public final class LabelDiffCallback extends DiffUtil.Callback {
    public final LabelPageAdapter adapter;
    public final List<PageResult<LabelInfo, Boolean, List<ProgramSummaryResource>>> newItems;

    public LabelDiffCallback(LabelPageAdapter labelPageAdapter, List<? extends PageResult<LabelInfo, Boolean, ? extends List<ProgramSummaryResource>>> list) {
        this.adapter = labelPageAdapter;
        this.newItems = (List<PageResult<LabelInfo, Boolean, List<ProgramSummaryResource>>>) (List) list;
    }

    @Override // DiffUtil.Callback
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        LabelInfo labelInfo;
        List list;
        List list2;
        PageResult pageResult = (PageResult) ListUtils.getOrNull(oldPosition, (List) this.adapter.labelItems);
        String newValue = null;
        // A missing row or a missing label both give a null value.
        String oldValue = (pageResult == null || (labelInfo = (LabelInfo) pageResult.first) == null) ? null : labelInfo.getValue();
        PageResult pageResult2 = (PageResult) ListUtils.getOrNull(newPosition, (List) this.newItems);
        if (pageResult2 != null) {
            LabelInfo labelInfo2 = (LabelInfo) pageResult2.first;
            if (labelInfo2 != null) {
                newValue = labelInfo2.getValue();
            }
        }

        PageResult pageResult3 = (PageResult) ListUtils.getOrNull(oldPosition, (List) this.adapter.labelItems);

        // The flag is unboxed directly, so a row with a null flag throws here.
        boolean oldFlag = pageResult3 != null ? ((Boolean) pageResult3.second).booleanValue() : false;
        PageResult pageResult4 = (PageResult) ListUtils.getOrNull(newPosition, (List) this.newItems);

        boolean newFlag = pageResult4 != null ? ((Boolean) pageResult4.second).booleanValue() : false;
        PageResult pageResult5 = (PageResult) ListUtils.getOrNull(oldPosition, (List) this.adapter.labelItems);
        int newSize = 0;
        int oldSize = (pageResult5 == null || (list = (List) pageResult5.third) == null) ? 0 : list.size();
        PageResult pageResult6 = (PageResult) ListUtils.getOrNull(newPosition, (List) this.newItems);
        if (pageResult6 != null && (list2 = (List) pageResult6.third) != null) {
            newSize = list2.size();
        }

        // Contents match only on the same label value, flag and program count. A change inside a
        // program list of equal size is not seen. A null new label never matches, so such rows
        // always count as changed.
        return newValue != null && StringUtils.equals(oldValue, newValue, false) && oldSize == newSize && oldFlag == newFlag;
    }

    @Override // DiffUtil.Callback
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        LabelInfo labelInfo;
        PageResult pageResult = (PageResult) ListUtils.getOrNull(oldPosition, (List) this.adapter.labelItems);
        String newValue = null;
        String oldValue = (pageResult == null || (labelInfo = (LabelInfo) pageResult.first) == null) ? null : labelInfo.getValue();
        PageResult pageResult2 = (PageResult) ListUtils.getOrNull(newPosition, (List) this.newItems);
        if (pageResult2 != null) {
            LabelInfo labelInfo2 = (LabelInfo) pageResult2.first;
            if (labelInfo2 != null) {
                newValue = labelInfo2.getValue();
            }
        }

        // Identity is the label value alone. Two rows with null labels are not the same item.
        return newValue != null && StringUtils.equals(oldValue, newValue, false);
    }

    @Override // DiffUtil.Callback
    public final Object c(int i) {
        // Returns the new-list entry at i.
        return this.newItems.get(i);
    }

    @Override // DiffUtil.Callback
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override // DiffUtil.Callback
    public final int getOldListSize() {
        // The old size comes from the adapter's list as it stands now.
        return this.adapter.labelItems.size();
    }
}
