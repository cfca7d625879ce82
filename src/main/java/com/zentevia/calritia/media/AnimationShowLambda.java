package com.zentevia.calritia.media;

import android.animation.Animator;
import android.view.View;

/**
 * Animation listener that reports the controls as shown by passing true to the callback, ignoring
 * its view and animator arguments.
 */
public final class AnimationShowLambda extends xf.m_2 implements wf.p_2 {

    public final wf.l_2<Boolean, kf.q_2> showCallback;

    public AnimationShowLambda(final wf.l_2<? super Boolean, kf.q_2> callback) {
        super(2);
        this.showCallback = (wf.l_2<Boolean, kf.q_2>) callback;
    }

    @Override
    public Object q(Object o, Object o1) {
        View view = (View) o;
        Animator animator = (Animator) o1;
        xf.k_2.f(view, "<anonymous parameter 0>");
        xf.k_2.f(animator, "<anonymous parameter 1>");
        showCallback.b(Boolean.TRUE);
        return kf.q_2.a;
    }
}
