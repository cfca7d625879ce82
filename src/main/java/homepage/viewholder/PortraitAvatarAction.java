package homepage.viewholder;

import android.view.View;

import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.model.ProgramSummaryResource;

/**
 * A portrait row's channel avatar: reports the tap with source "icon". This is kind 0 of the
 * R8-merged MediaClickListener, taken out (its other kind is a lambda of the player UI).
 */
public final class PortraitAvatarAction implements View.OnClickListener {

    public final ProgramSummaryResource video;
    public final ProgramItemHolder holder;

    public PortraitAvatarAction(ProgramSummaryResource video, ProgramItemHolder holder) {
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

        // Reports the tap with source "icon"; OptionClickListener reports the same event
        // with "text".
        callback.onChannelClick(program, "icon");
    }
}
