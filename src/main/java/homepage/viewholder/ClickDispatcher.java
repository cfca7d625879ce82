/*
 * One click listener class serves two uses, chosen by kind. Kind 0 forwards a share tap on a
 * program to the item bundle's callback. Every other kind tells a player UI controller about user
 * interaction and then delegates to a wrapped listener. target and extra are cast according to
 * kind, so a kind that does not match its arguments throws ClassCastException on click.
 */
package homepage.viewholder;

import android.view.View;

import app.config.ClickLocker;

import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.media.FLPlayerUIController;
import com.zentevia.calritia.model.ProgramSummaryResource;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch(kind){
            case 0:
                ProgramSummaryResource resource = (ProgramSummaryResource)target;
                ItemBundle bundle = (ItemBundle)extra;
                // A tap while the view is locked sends no share. Either way, the view is locked
                // again after this check.
                if (!ClickLocker.ClickThrottle.isLocked(view)) {
                    ProgramSummary summary = resource.getProgram();
                    if (summary != null) {
                        HomeItemListener callback = bundle.callback;
                        if (callback != null) {
                            callback.onSummaryShare(summary);
                        }
                    }
                }
                ClickLocker.ClickThrottle.lock(view);
                break;
            default:
                FLPlayerUIController player = (FLPlayerUIController)target;
                View.OnClickListener listener = (View.OnClickListener)extra;
                // Reported before the wrapped listener runs, and even when no listener was given.
                player.controller.onUserInteraction();
                if (listener != null) {
                    listener.onClick(view);
                }

                break;
        }
    }
}
