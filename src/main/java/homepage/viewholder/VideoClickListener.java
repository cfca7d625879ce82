/*
 * Share-button listener that reports the item's program to the holder's callback through
 * onSummaryShare, throttled per view by ClickLocker.
 */
package homepage.viewholder;

import android.view.View;

import app.config.ClickLocker;
import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.model.ProgramSummaryResource;

public final class VideoClickListener implements View.OnClickListener {

    public final ProgramSummaryResource video;
    public final ProgramItemHolder holder;

    public VideoClickListener(ProgramSummaryResource video, ProgramItemHolder holder) {
        this.video = video;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        final ProgramSummaryResource video = this.video;
        final ProgramItemHolder holder = this.holder;

        // A click that arrives while the view is locked is dropped.
        boolean locked = ClickLocker.ClickThrottle.isLocked(view);
        if (!locked) {
            ProgramSummary program = video.getProgram();
            if (program != null) {
                HomeItemListener callback = holder.callback;
                if (callback != null) {
                    callback.onSummaryShare(program);
                }
            }
        }

        // The lock is set after every click, including dropped ones and ones with a null program
        // or callback, so each tap re-locks the view.
        ClickLocker.ClickThrottle.lock(view);
    }
}
