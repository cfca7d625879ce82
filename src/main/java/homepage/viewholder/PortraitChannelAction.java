package homepage.viewholder;

import android.view.View;

import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.model.ProgramSummaryResource;

/**
 * A portrait row's channel name: reports the tap with source "text". This is kind 0 of the
 * R8-merged OptionClickListener, taken out (its other kinds are the item page's tutorial and a
 * lambda of the player UI).
 */
public final class PortraitChannelAction implements View.OnClickListener {

    public final ProgramSummaryResource video;
    public final ProgramItemHolder holder;

    public PortraitChannelAction(ProgramSummaryResource video, ProgramItemHolder holder) {
        this.video = video;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        final ProgramSummaryResource video = this.video;
        final ProgramItemHolder holder = this.holder;

        ProgramSummary program = video.getProgram();
        if (program == null) return;

        HomeItemListener callback = holder.callback;
        if (callback == null) return;

        callback.onChannelClick(program, "text");
    }
}
