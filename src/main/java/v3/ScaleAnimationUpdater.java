/*
 * Animator listener that applies each Float frame to one of two targets chosen by kind. Kind 0
 * forwards the value to a PlayerControlViewLayoutManager's b; any other kind scales a
 * ClearTextEndIconDelegate's view d uniformly.
 */
package v3;

import android.animation.ValueAnimator;
import android.view.View;

import cc.ClearTextEndIconDelegate;
import cc.EndIconDelegate;

public final class ScaleAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ScaleAnimationUpdater(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The target must match the kind; a mismatched pair throws ClassCastException on
                // the cast.
                PlayerControlViewLayoutManager layoutManager = (PlayerControlViewLayoutManager) obj;
                layoutManager.getClass();
                layoutManager.b((Float) valueAnimator.getAnimatedValue());
                return;
            default:
                EndIconDelegate endIconDelegate = (ClearTextEndIconDelegate) obj;
                endIconDelegate.getClass();
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = endIconDelegate.d;
                // X and Y get the same value, so 0.5 shrinks the view to half size in both
                // directions.
                view.setScaleX(floatValue);
                view.setScaleY(floatValue);
                return;
        }
    }
}
