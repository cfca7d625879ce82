/*
 * Drives DiffUtil over label rows, comparing the adapter's current labelItems (the old list) with
 * a new list of triples of label, flag and program summaries. Items match by label value. Contents
 * also need equal flags and equal program counts, and the new triple is sent as the change
 * payload. Every old-side lookup reads the adapter's labelItems live, so that list must stay
 * unchanged until the diff is computed.
 */
package app.calritia.itempage;

import androidx.recyclerview.widget.DiffUtil;

import com.zentevia.calritia.api.model.LabelInfo;
import com.zentevia.calritia.model.ProgramSummaryResource;

import java.util.List;

import kotlin.Triple;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

public final class LabelDiffCallback extends DiffUtil.Callback {
    public final LabelPageAdapter adapter;
    /**
     * New snapshot, viewed through an unchecked cast to invariant generics so its elements can be
     * read without wildcards.
     */
    public final List<Triple<LabelInfo, Boolean, List<ProgramSummaryResource>>> newItems;

    public LabelDiffCallback(LabelPageAdapter labelPageAdapter, List<? extends Triple<LabelInfo, Boolean, ? extends List<ProgramSummaryResource>>> list) {
        this.adapter = labelPageAdapter;
        this.newItems = (List<Triple<LabelInfo, Boolean, List<ProgramSummaryResource>>>) (List) list;
    }

    @Override // DiffUtil.Callback
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        LabelInfo labelInfo;
        List list;
        List list2;
        // getOrNull yields null for an out-of-range position, so a missing row gives a null label
        // instead of throwing.
        Triple pageResult = (Triple) CollectionsKt.getOrNull((List) this.adapter.labelItems, oldPosition);
        String newValue = null;
        String oldValue = (pageResult == null || (labelInfo = (LabelInfo) pageResult.getFirst()) == null) ? null : labelInfo.getValue();
        Triple pageResult2 = (Triple) CollectionsKt.getOrNull((List) this.newItems, newPosition);
        if (pageResult2 != null) {
            LabelInfo labelInfo2 = (LabelInfo) pageResult2.getFirst();
            if (labelInfo2 != null) {
                newValue = labelInfo2.getValue();
            }
        }

        Triple pageResult3 = (Triple) CollectionsKt.getOrNull((List) this.adapter.labelItems, oldPosition);

        boolean oldFlag = pageResult3 != null ? ((Boolean) pageResult3.getSecond()).booleanValue() : false;
        Triple pageResult4 = (Triple) CollectionsKt.getOrNull((List) this.newItems, newPosition);

        boolean newFlag = pageResult4 != null ? ((Boolean) pageResult4.getSecond()).booleanValue() : false;
        Triple pageResult5 = (Triple) CollectionsKt.getOrNull((List) this.adapter.labelItems, oldPosition);
        int newSize = 0;
        // Only the counts of the program lists are compared, so swapping programs while keeping
        // the count leaves the contents the same.
        int oldSize = (pageResult5 == null || (list = (List) pageResult5.getThird()) == null) ? 0 : list.size();
        Triple pageResult6 = (Triple) CollectionsKt.getOrNull((List) this.newItems, newPosition);
        if (pageResult6 != null && (list2 = (List) pageResult6.getThird()) != null) {
            newSize = list2.size();
        }

        // A null new label value never matches, even against a null old one, and the comparison is
        // case-sensitive. Example: old ("news", true, 5 programs) against new ("news", true, 6
        // programs) is the same item with changed contents, so DiffUtil reports a change with the
        // new triple as payload.
        return newValue != null && StringsKt.equals(oldValue, newValue, false) && oldSize == newSize && oldFlag == newFlag;
    }

    @Override // DiffUtil.Callback
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        LabelInfo labelInfo;
        Triple pageResult = (Triple) CollectionsKt.getOrNull((List) this.adapter.labelItems, oldPosition);
        String newValue = null;
        String oldValue = (pageResult == null || (labelInfo = (LabelInfo) pageResult.getFirst()) == null) ? null : labelInfo.getValue();
        Triple pageResult2 = (Triple) CollectionsKt.getOrNull((List) this.newItems, newPosition);
        if (pageResult2 != null) {
            LabelInfo labelInfo2 = (LabelInfo) pageResult2.getFirst();
            if (labelInfo2 != null) {
                newValue = labelInfo2.getValue();
            }
        }

        return newValue != null && StringsKt.equals(oldValue, newValue, false);
    }

    @Override // DiffUtil.Callback
    public final Object getChangePayload(int oldItemPosition, int i) {
        // The payload is the whole new triple, which LabelPageAdapter's payload bind uses directly
        // instead of looking the row up.
        return this.newItems.get(i);
    }

    @Override // DiffUtil.Callback
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override // DiffUtil.Callback
    public final int getOldListSize() {
        return this.adapter.labelItems.size();
    }
}
