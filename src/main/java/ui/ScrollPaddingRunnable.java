/*
 * Scrolls a channel tab's list down by its current bottom padding when posted with kind 1. Any
 * other kind, or a fragment whose binding is null, does nothing.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.ChannelTabFragment;

/**
 * Posted after a channel tab's list got a new bottom padding (kind 1): scrolls the list by that
 * padding, so that the stretch at the list's end shows (the list stops at its end by itself).
 */
public final class ScrollPaddingRunnable implements Runnable {
    public final ChannelTabFragment fragment;
    public final int kind;

    public ScrollPaddingRunnable(ChannelTabFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && fragment.binding != null) {
            RecyclerView recyclerView = fragment.binding.recyclerView;
            // With a bottom padding of 120 px, the list moves 120 px further down.
            recyclerView.scrollBy(0, recyclerView.getPaddingBottom());
        }
    }
}
