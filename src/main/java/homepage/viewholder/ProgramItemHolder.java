package homepage.viewholder;

import android.content.Context;

import app.databinding.ProgramController;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.media.FLPlayerUIController;

/**
 * Per-item state for a program row. request, summary and player stay null until assigned, and the
 * click handlers do nothing while player is null.
 */
public final class ProgramItemHolder {

    public final ProgramController service;

    public PlayRequest request;

    public ProgramSummary summary;

    public FLPlayerUIController player;

    public final HomeItemListener callback;
    public final VideoHolder viewHolder;

    /**
     * The context is not stored.
     */
    public ProgramItemHolder(Context context, ProgramController service, HomeItemListener callback, VideoHolder mainViewHolder) {
        super();
        this.service = service;
        this.callback = callback;
        this.viewHolder = mainViewHolder;
    }

}
