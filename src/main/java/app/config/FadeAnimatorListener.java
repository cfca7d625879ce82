/*
 * Half-fades a view while an animation runs and restores full opacity when it ends or is
 * cancelled. At that point it also clears the animator field of the given
 * TransparentViewOnScrollBehavior.
 */
package app.config;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zentevia.calritia.utils.TransparentViewOnScrollBehavior;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {

    public final View view;
    public final TransparentViewOnScrollBehavior<View> behavior;

    public FadeAnimatorListener(View view, TransparentViewOnScrollBehavior<View> behavior) {
        this.view = view;
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");

        // Set alpha & reset
        view.setAlpha(1.0F);
        // A cancelled Animator also reports onAnimationEnd afterwards, so this reset runs twice,
        // and repeating it gives the same result.
        behavior.animator = null;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");

        // Set alpha & reset
        view.setAlpha(1.0F);
        behavior.animator = null;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");

        // Set transparency during animation
        view.setAlpha(0.5F);
    }
}
