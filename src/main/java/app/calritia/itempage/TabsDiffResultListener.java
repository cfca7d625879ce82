/*
 * Applies DiffUtil results to a PortraitItemPageAdapter. Each callback logs the event with that
 * adapter's tag, replaces its pages with the new list, then fires the matching notification.
 * Setting pages first keeps the adapter's data consistent with the ranges DiffUtil reports.
 */
package app.calritia.itempage;

import android.util.Log;

import com.zentevia.calritia.model.ProgramItemPageResource;

import java.util.List;

import kotlin.Triple;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class TabsDiffResultListener implements ListUpdateCallback {
    public final PortraitItemPageAdapter adapter;
    /**
     * Pages list installed on every callback; it is the same reference each time, so the order of
     * callbacks does not matter for the stored list.
     */
    public final List<Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>> items;

    public TabsDiffResultListener(PortraitItemPageAdapter portraitItemPageAdapter, List<? extends Triple<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>>> list) {
        this.adapter = portraitItemPageAdapter;
        this.items = (List<Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>>) (List) list;
    }

    @Override // ListUpdateCallback
    public final void onChanged(int position, int count, Object obj) {
        String str = PortraitItemPageAdapter.TAG;
        Log.d(str, "onChanged position:" + position + ", count: " + count + ", payload:" + obj);
        PortraitItemPageAdapter portraitItemPageAdapter = this.adapter;
        portraitItemPageAdapter.pages = this.items;
        // The payload, the new triple from TabsDiffCallback.getChangePayload, is forwarded
        // unchanged to the adapter's binds.
        portraitItemPageAdapter.notifyItemRangeChanged(position, count, obj);
    }

    @Override // ListUpdateCallback
    public final void onMoved(int fromPosition, int toPosition) {
        String str = PortraitItemPageAdapter.TAG;
        Log.d(str, "onMoved fromPosition:" + fromPosition + ", toPosition: " + toPosition);
        PortraitItemPageAdapter portraitItemPageAdapter = this.adapter;
        portraitItemPageAdapter.pages = this.items;
        portraitItemPageAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override // ListUpdateCallback
    public final void onInserted(int position, int count) {
        String str = PortraitItemPageAdapter.TAG;
        Log.d(str, "onInserted position:" + position + ", count: " + count);
        PortraitItemPageAdapter portraitItemPageAdapter = this.adapter;
        portraitItemPageAdapter.pages = this.items;
        // Positions and counts come from DiffUtil's dispatch and are already offset for earlier
        // operations in the batch.
        portraitItemPageAdapter.notifyItemRangeInserted(position, count);
    }

    @Override // ListUpdateCallback
    public final void onRemoved(int position, int count) {
        String str = PortraitItemPageAdapter.TAG;
        Log.d(str, "onRemoved position:" + position + ", count: " + count);
        PortraitItemPageAdapter portraitItemPageAdapter = this.adapter;
        portraitItemPageAdapter.pages = this.items;
        portraitItemPageAdapter.notifyItemRangeRemoved(position, count);
    }
}
