/*
 * Adapts a no-argument action to a two-argument callback taking a View and an Animator. Both
 * arguments are checked for null and then ignored, and the stored action runs once per call.
 */
package com.zentevia.calritia.media;

import android.animation.Animator;
import android.view.View;

public final class AnimationEndLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> endAction;

    public AnimationEndLambda(final kotlin.jvm.functions.Function0<kotlin.Unit> endAction) {
        super(2);
        this.endAction = endAction;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        View view = (View) o;
        Animator animator = (Animator) o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "<anonymous parameter 1>");
        // The action's own result is discarded, and the callback always returns Unit.
        endAction.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
