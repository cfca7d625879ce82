/*
 * Applies DiffUtil results to a LabelPageAdapter. Each callback logs the event, swaps in the new
 * label list, then sends the matching fine-grained notification. The new list is installed before
 * notifying so that getItemCount and later binds read the new snapshot.
 */
package app.calritia.itempage;

import android.util.Log;

import com.zentevia.calritia.api.model.LabelInfo;
import com.zentevia.calritia.model.ProgramSummaryResource;

import java.util.List;

import kotlin.Triple;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class LabelUpdateCallback implements ListUpdateCallback {
    public final LabelPageAdapter adapter;
    /**
     * List to install; the same reference is assigned on every callback, so repeated assignments
     * change nothing.
     */
    public final List<Triple<LabelInfo, Boolean, List<ProgramSummaryResource>>> items;

    public LabelUpdateCallback(LabelPageAdapter labelPageAdapter, List<? extends Triple<LabelInfo, Boolean, ? extends List<ProgramSummaryResource>>> list) {
        this.adapter = labelPageAdapter;
        this.items = (List<Triple<LabelInfo, Boolean, List<ProgramSummaryResource>>>) (List) list;
    }

    @Override // ListUpdateCallback
    public final void onChanged(int position, int count, Object obj) {
        String str = LabelPageAdapter.TAG;
        Log.d(str, "onChanged position:" + position + ", count: " + count + ", payload:" + obj);
        LabelPageAdapter labelPageAdapter = this.adapter;
        labelPageAdapter.labelItems = this.items;
        // The diff payload, the new triple from LabelDiffCallback, is forwarded so the
        // payload-aware bind can use it.
        labelPageAdapter.notifyItemRangeChanged(position, count, obj);
    }

    @Override // ListUpdateCallback
    public final void onMoved(int fromPosition, int toPosition) {
        String str = LabelPageAdapter.TAG;
        Log.d(str, "onMoved fromPosition:" + fromPosition + ", toPosition: " + toPosition);
        LabelPageAdapter labelPageAdapter = this.adapter;
        labelPageAdapter.labelItems = this.items;
        // Positions are the ones DiffUtil reports while dispatching, already adjusted for earlier
        // updates in the same batch.
        labelPageAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override // ListUpdateCallback
    public final void onInserted(int position, int count) {
        String str = LabelPageAdapter.TAG;
        Log.d(str, "onInserted position:" + position + ", count: " + count);
        LabelPageAdapter labelPageAdapter = this.adapter;
        labelPageAdapter.labelItems = this.items;
        labelPageAdapter.notifyItemRangeInserted(position, count);
    }

    @Override // ListUpdateCallback
    public final void onRemoved(int position, int count) {
        String str = LabelPageAdapter.TAG;
        Log.d(str, "onRemoved position:" + position + ", count: " + count);
        LabelPageAdapter labelPageAdapter = this.adapter;
        labelPageAdapter.labelItems = this.items;
        labelPageAdapter.notifyItemRangeRemoved(position, count);
    }
}
