/*
 * Fades a newly loaded drawable in over whatever an ImageView currently shows, by installing a
 * two-layer TransitionDrawable and starting it at once.
 */
package transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

public final class CrossFadeTransition implements Transition {
    public final int durationMs;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int durationMs, boolean crossFadeEnabled) {
        this.durationMs = durationMs;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Object o, TransitionTarget target) {
        Drawable draw = (Drawable) o;
        // The target must be an ImageViewTarget whose view is an ImageView; any other target fails
        // on these casts.
        ViewTarget viewTarget = (ImageViewTarget) target;
        Drawable userDraw = ((ImageView) viewTarget.getView()).getDrawable();

        // An empty view starts from a transparent ColorDrawable, so the first load fades in from
        // nothing.
        TransitionDrawable transitionDraw = new TransitionDrawable(new Drawable[]{
                userDraw == null ? new ColorDrawable(0) : userDraw,
                draw
        });

        transitionDraw.setCrossFadeEnabled(crossFadeEnabled);
        // The fade is started before the drawable is set on the view, with the duration in
        // milliseconds.
        transitionDraw.startTransition(durationMs);
        ((ImageView) viewTarget.getView()).setImageDrawable(transitionDraw);

        // Returns true once the drawable has been placed on the view; NoTransition returns false
        // without touching the view.
        return true;
    }
}
