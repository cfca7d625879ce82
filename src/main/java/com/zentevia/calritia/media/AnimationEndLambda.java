package com.zentevia.calritia.media;

import android.animation.Animator;
import android.view.View;

/**
 * Two-argument animation listener that ignores the view and animator and just runs the end action.
 */
public final class AnimationEndLambda extends xf.m_2 implements wf.p_2 {

    public final wf.a_2<kf.q_2> endAction;

    public AnimationEndLambda(final wf.a_2<kf.q_2> endAction) {
        super(2);
        this.endAction = endAction;
    }

    @Override
    public Object q(Object o, Object o1) {
        View view = (View) o;
        Animator animator = (Animator) o1;
        // Both arguments are null-checked even though neither is used.
        xf.k_2.f(view, "<anonymous parameter 0>");
        xf.k_2.f(animator, "<anonymous parameter 1>");
        endAction.c();
        return kf.q_2.a;
    }
}
