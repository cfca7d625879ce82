/*
 * Forwards DiffUtil list updates to a HomeListAdapter as RecyclerView notifications. Insertions,
 * moves, removals and multi-item changes map directly to notify calls. A single-item change
 * instead rebinds the visible category holder in place, so no change notification is issued for
 * that row.
 */
package homepage.viewholder;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import java.util.Arrays;

public final class HomeAdapterObserver implements ListUpdateCallback {
    public final HomeListAdapter adapter;

    public HomeAdapterObserver(HomeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(int position, int count, @Nullable Object payload) {
        HomeListAdapter adapter = this.adapter;
        // For a count of 1, a holder found at that position is rebound directly. If the row is off
        // screen, or the adapter is detached and recyclerView is null, nothing happens here.
        if (count == 1) {
            RecyclerView recyclerView = adapter.recyclerView;
            CategoryListViewHolder holder = null;
            RecyclerView.ViewHolder viewHolder = recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(position) : null;
            if (viewHolder instanceof CategoryListViewHolder) {
                holder = (CategoryListViewHolder) viewHolder;
            }

            if (holder != null) {
                if (payload != null) {
                    // The payload is wrapped in a one-element list so that the payload overload of
                    // onBindViewHolder runs. That overload rebinds with null state and leaves
                    // saved scroll state alone.
                    Object[] payloads = {payload};
                    adapter.onBindViewHolder(holder, position, new ArrayList(Arrays.asList(payloads)));
                } else {
                    adapter.onBindViewHolder(holder, position);
                }
            }
        } else {
            adapter.notifyItemRangeChanged(position, count, payload);
        }
    }

    @Override
    public final void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public final void onMoved(int frompos, int topos) {
        adapter.notifyItemMoved(frompos, topos);
    }

    @Override
    public final void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }
}
