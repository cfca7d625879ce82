/*
 * Wraps a Boolean callback as a two-argument View/Animator callback that passes false to it every
 * time it fires.
 */
package com.zentevia.calritia.media;

import android.animation.Animator;
import android.view.View;

public final class AnimationHideLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> hideCallback;

    public AnimationHideLambda(final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        super(2);
        this.hideCallback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) callback;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        View view = (View) o;
        Animator animator = (Animator) o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "<anonymous parameter 1>");
        // False is passed no matter how the animator ended. The matching show callback passes true
        // in the same slot, so one listener can tell the two apart.
        hideCallback.invoke(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
