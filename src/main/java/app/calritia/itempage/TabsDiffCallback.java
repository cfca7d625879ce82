package app.calritia.itempage;

import androidx.recyclerview.widget.DiffUtil;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;

import java.util.List;

import tuples.PageResult;

import collections.ListUtils;

import text.StringUtils;

import app.config.Logger;

/**
 * Diffs the adapter's current pages (old) against newItems, keyed by each page's program key.
 */
public final class TabsDiffCallback extends DiffUtil.Callback {
    public final PortraitItemPageAdapter adapter;
    /**
     * Each entry holds a program resource, a flag and a list of resources. Only the first and
     * third parts are compared.
     */
    public final List<PageResult<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>> newItems;

    public TabsDiffCallback(PortraitItemPageAdapter portraitItemPageAdapter, List<? extends PageResult<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>>> list) {
        this.adapter = portraitItemPageAdapter;
        this.newItems = (List<PageResult<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>>) (List) list;
    }

    @Override // DiffUtil.Callback
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        ProgramItemPageResource programItemPageResource;
        Program program;
        List list;
        List list2;
        // The old side is read from adapter.pages at call time, so pages must stay unchanged while
        // the diff is computed.
        PageResult pageResult = (PageResult) ListUtils.getOrNull(oldPosition, (List) this.adapter.pages);
        String key = null;
        // A missing row, resource or program all give a null key.
        String key2 = (pageResult == null || (programItemPageResource = (ProgramItemPageResource) pageResult.first) == null || (program = programItemPageResource.getProgram()) == null) ? null : program.getKey();
        PageResult pageResult2 = (PageResult) ListUtils.getOrNull(newPosition, (List) this.newItems);
        if (pageResult2 != null) {
            ProgramItemPageResource programItemPageResource2 = (ProgramItemPageResource) pageResult2.first;
            if (programItemPageResource2 != null) {
                Program program2 = programItemPageResource2.getProgram();
                if (program2 != null) {
                    key = program2.getKey();
                }
            }
        }

        PageResult pageResult3 = (PageResult) ListUtils.getOrNull(oldPosition, (List) this.adapter.pages);
        int size = (pageResult3 == null || (list = (List) pageResult3.third) == null) ? 0 : list.size();
        PageResult pageResult4 = (PageResult) ListUtils.getOrNull(newPosition, (List) this.newItems);
        int newSize = (pageResult4 == null || (list2 = (List) pageResult4.third) == null) ? 0 : list2.size();

        // Contents match on the same key and the same number of resources in the third part. The
        // flag is not compared, unlike LabelDiffCallback, so a flag-only change is not reported.
        return key != null && StringUtils.equals(key2, key, false) && size == newSize;
    }

    @Override // DiffUtil.Callback
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        ProgramItemPageResource programItemPageResource;
        Program program;
        PageResult pageResult = (PageResult) ListUtils.getOrNull(oldPosition, (List) this.adapter.pages);
        String key = null;
        String key2 = (pageResult == null || (programItemPageResource = (ProgramItemPageResource) pageResult.first) == null || (program = programItemPageResource.getProgram()) == null) ? null : program.getKey();
        PageResult pageResult2 = (PageResult) ListUtils.getOrNull(newPosition, (List) this.newItems);
        if (pageResult2 != null) {
            ProgramItemPageResource programItemPageResource2 = (ProgramItemPageResource) pageResult2.first;
            if (programItemPageResource2 != null) {
                Program program2 = programItemPageResource2.getProgram();
                if (program2 != null) {
                    key = program2.getKey();
                }
            }
        }

        // Identity is the program key alone. A null new key never matches, so such rows are always
        // treated as new.
        return key != null && StringUtils.equals(key2, key, false);
    }

    @Override // DiffUtil.Callback
    public final Object c(int i) {
        String str = PortraitItemPageAdapter.TAG;
        // Logs every call with its position.
        Logger.logDebugWithLabel("getChangePayload: " + i, str);
        // Returns the new-list entry at i.
        return this.newItems.get(i);
    }

    @Override // DiffUtil.Callback
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override // DiffUtil.Callback
    public final int getOldListSize() {
        return this.adapter.pages.size();
    }
}
