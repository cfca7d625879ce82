package app.calritia.itempage;

import android.util.Log;

import com.zentevia.calritia.api.model.LabelInfo;
import com.zentevia.calritia.model.ProgramSummaryResource;

import java.util.List;

import tuples.PageResult;

import listupdate.ListChangeCallback;

/**
 * Applies list-update events to LabelPageAdapter. The new list is swapped in before each
 * notification so item counts match what RecyclerView is told.
 */
public final class LabelUpdateCallback implements ListChangeCallback {
    public final LabelPageAdapter adapter;
    /**
     * The same list object is assigned on every event, so repeated events leave the adapter on one
     * consistent list.
     */
    public final List<PageResult<LabelInfo, Boolean, List<ProgramSummaryResource>>> items;

    public LabelUpdateCallback(LabelPageAdapter labelPageAdapter, List<? extends PageResult<LabelInfo, Boolean, ? extends List<ProgramSummaryResource>>> list) {
        this.adapter = labelPageAdapter;
        this.items = (List<PageResult<LabelInfo, Boolean, List<ProgramSummaryResource>>>) (List) list;
    }

    @Override // listupdate.ListChangeCallback
    public final void onChanged(Object obj, int position, int count) {
        String str = LabelPageAdapter.TAG;
        Log.d(str, "onChanged position:" + position + ", count: " + count + ", payload:" + obj);
        LabelPageAdapter labelPageAdapter = this.adapter;
        // The swap must come before notifying, because the notification leads to getItemCount and
        // binds against labelItems.
        labelPageAdapter.labelItems = this.items;
        labelPageAdapter.mObservable.d(obj, position, count);
    }

    @Override // listupdate.ListChangeCallback
    public final void onMoved(int fromPosition, int toPosition) {
        String str = LabelPageAdapter.TAG;
        Log.d(str, "onMoved fromPosition:" + fromPosition + ", toPosition: " + toPosition);
        LabelPageAdapter labelPageAdapter = this.adapter;
        labelPageAdapter.labelItems = this.items;
        labelPageAdapter.mObservable.notifyItemMoved(fromPosition, toPosition);
    }

    @Override // listupdate.ListChangeCallback
    public final void onInserted(int position, int count) {
        String str = LabelPageAdapter.TAG;
        Log.d(str, "onInserted position:" + position + ", count: " + count);
        LabelPageAdapter labelPageAdapter = this.adapter;
        int size = labelPageAdapter.labelItems.size();
        List<PageResult<LabelInfo, Boolean, List<ProgramSummaryResource>>> list = this.items;
        labelPageAdapter.labelItems = list;
        labelPageAdapter.mObservable.notifyItemRangeInserted(size, count);
    }

    @Override // listupdate.ListChangeCallback
    public final void onRemoved(int position, int count) {
        String str = LabelPageAdapter.TAG;
        Log.d(str, "onRemoved position:" + position + ", count: " + count);
        LabelPageAdapter labelPageAdapter = this.adapter;
        labelPageAdapter.labelItems = this.items;
        labelPageAdapter.mObservable.notifyItemRangeRemoved(position, count);
    }
}
