/*
 * Holds per-item state for a portrait home video row. The view binding, callback and adapter
 * holder are fixed at construction, while playRequest, summary and player are public and mutable
 * and stay null until other code assigns them. The click listeners read callback and viewHolder
 * from this holder.
 */
package homepage.viewholder;

import android.content.Context;

import app.databinding.ItemPortraitHomePageVideoBinding;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.media.FLMediaPlayer;

public final class ProgramItemHolder {

    public final ItemPortraitHomePageVideoBinding binding;

    public PlayRequest playRequest;

    public ProgramSummary summary;

    public FLMediaPlayer player;

    public final HomeItemListener callback;
    public final HomeVideoAdapter.VideoHolder viewHolder;

    public ProgramItemHolder(Context context, ItemPortraitHomePageVideoBinding service, HomeItemListener callback, HomeVideoAdapter.VideoHolder mainViewHolder) {
        super();
        this.binding = service;
        this.callback = callback;
        this.viewHolder = mainViewHolder;
    }

}
