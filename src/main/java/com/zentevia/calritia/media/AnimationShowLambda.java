/*
 * Wraps a Boolean callback as a two-argument View/Animator callback that passes true to it every
 * time it fires.
 */
package com.zentevia.calritia.media;

import android.animation.Animator;
import android.view.View;

public final class AnimationShowLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> showCallback;

    public AnimationShowLambda(final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        super(2);
        this.showCallback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) callback;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        View view = (View) o;
        Animator animator = (Animator) o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "<anonymous parameter 1>");
        // True is passed no matter how the animator ended. The matching hide callback passes
        // false, so one listener can tell the two apart.
        showCallback.invoke(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
