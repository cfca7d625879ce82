/*
 * Bundles a landscape video item's view binding with the HomeItemListener and the adapter's
 * VideoHolder, so click handling can reach the callback and the holder position together.
 */
package homepage.viewholder;

import android.content.Context;

import app.databinding.LandscapeVideoItemBinding;

public final class ItemBundle {

    public final LandscapeVideoItemBinding binding;

    public final HomeItemListener callback;
    public final HomeVideoAdapter.VideoHolder viewHolder;

    public ItemBundle(Context context, LandscapeVideoItemBinding controller, HomeItemListener callback, HomeVideoAdapter.VideoHolder mainViewHolder) {
        super();
        this.binding = controller;
        this.callback = callback;
        this.viewHolder = mainViewHolder;
    }

}
