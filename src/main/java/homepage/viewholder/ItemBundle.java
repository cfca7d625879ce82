package homepage.viewholder;

import android.content.Context;

import app.databinding.PlaybackController;

/**
 * Groups the playback controller, item listener and view holder for one home item; the context
 * argument is not kept.
 */
public final class ItemBundle {

    public final PlaybackController controller;

    public final HomeItemListener callback;
    public final VideoHolder viewHolder;

    public ItemBundle(Context context, PlaybackController controller, HomeItemListener callback, VideoHolder mainViewHolder) {
        super();
        this.controller = controller;
        this.callback = callback;
        this.viewHolder = mainViewHolder;
    }

}
