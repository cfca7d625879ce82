/*
 * Animator listener that forwards each animated Float value to the owning
 * PlayerControlViewLayoutManager's b method on every frame.
 */
package v3;

import android.animation.ValueAnimator;

public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlayerControlViewLayoutManager owner;

    public ProgressAnimationListener(PlayerControlViewLayoutManager layoutManager) {
        this.owner = layoutManager;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        PlayerControlViewLayoutManager layoutManager = this.owner;
        // getClass() only forces a null check on the owner.
        layoutManager.getClass();
        layoutManager.b((Float) valueAnimator.getAnimatedValue());
    }
}
