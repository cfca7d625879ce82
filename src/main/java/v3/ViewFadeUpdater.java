/*
 * Animator listener that routes each Float frame by kind. Kind 0 stores the value in a
 * DefaultTimeBar's d0 and redraws v. Any other kind sets that value as the alpha of up to three
 * views of a PlayerControlViewLayoutManager.
 */
package v3;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.media3.ui.DefaultTimeBar;

public final class ViewFadeUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ViewFadeUpdater(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DefaultTimeBar timeBar = (DefaultTimeBar) obj;
                timeBar.getClass();
                timeBar.d0 = (Float) valueAnimator.getAnimatedValue();
                // The redraw is limited to v rather than the whole bar.
                timeBar.invalidate(timeBar.v);
                return;
            default:
                PlayerControlViewLayoutManager layoutManager = (PlayerControlViewLayoutManager) obj;
                layoutManager.getClass();
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = layoutManager.b;
                // Each of b, c and e may be null and is then skipped, so the remaining views still
                // fade; a value of 0.25 makes the present ones 25% opaque.
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                View view2 = layoutManager.c;
                if (view2 != null) {
                    view2.setAlpha(floatValue);
                }
                View view3 = layoutManager.e;
                if (view3 != null) {
                    view3.setAlpha(floatValue);
                    return;
                }
                return;
        }
    }
}
