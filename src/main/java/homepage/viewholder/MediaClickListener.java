/*
 * One click listener class serves two unrelated handlers, chosen by classId at construction: 0
 * reports a tap on a program's channel icon, and any other value runs the player's watch-more show
 * path. payload and extra are untyped, so the caller must pass the pair of types that matches the
 * classId.
 */
package homepage.viewholder;

import android.view.View;

import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.media.FLPlayerUIController;
import com.zentevia.calritia.model.ProgramSummaryResource;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaClickListener implements View.OnClickListener {

    // Selects which click handler runs in onClick
    public final int classId;

    /**
     * For classId 0 this is a ProgramSummaryResource, otherwise an FLPlayerUIController; extra is
     * the matching ProgramItemHolder or PlayerActions.
     */
    public final Object payload;
    public final Object extra;

    public MediaClickListener(int classId, Object video, Object holder) {
        this.classId = classId;

        this.payload = video;
        this.extra = holder;
    }

    @Override
    public void onClick(View view) {
        Object payload = this.payload;
        Object extra = this.extra;

        switch (this.classId) {
            case 0: {
                // A classId that does not match the payload types fails here with a
                // ClassCastException.
                final ProgramSummaryResource video = (ProgramSummaryResource) payload;
                final ProgramItemHolder holder = (ProgramItemHolder) extra;

                ProgramSummary program = video.getProgram();
                if (program == null) return;

                HomeItemListener callback = holder.callback;
                if (callback == null) return;

                // The "icon" string tells the callback which part of the item was tapped;
                // OptionClickListener sends "text" for the same call.
                callback.onChannelClick(program, "icon");

            } break;
            default: {
                final FLPlayerUIController self = (FLPlayerUIController) payload;
                final FLPlayerUIController.PlayerActions callback = (FLPlayerUIController.PlayerActions) extra;

                if (self.watchMore.shouldHide) {
                    self.stateWrapper.hide();
                }

                ArrayList<Function0<Unit>> actions = callback.showActions;
                if (actions != null) {
                    // Each show action runs in list order after the optional hide; a null list
                    // skips them.
                    for (Function0<Unit> thunk : actions) {
                        thunk.invoke();
                    }
                }
            } break;
        }
    }
}
