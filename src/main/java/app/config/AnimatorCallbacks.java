package app.config;

import android.animation.Animator;
import android.view.View;

/**
 * Each animator event goes to its own callback with its own view. A null callback means that event
 * is ignored.
 */
public final class AnimatorCallbacks implements Animator.AnimatorListener {

    public final wf.p_2 repeatCallback;
    public final View repeatTarget;

    public final wf.p_2 endCallback;
    public final View endTarget;

    public final wf.p_2 cancelCallback;
    public final View cancelTarget;


    public final wf.p_2 startCallback;
    public final View startTargetView;



    public AnimatorCallbacks(wf.p_2 repeatCallback, View repeatTarget, wf.p_2 endCallback, View endTarget, wf.p_2 cancelCallback, View cancelTarget, wf.p_2 startCallback, View startTargetView) {
        this.repeatCallback = repeatCallback;
        this.repeatTarget = repeatTarget;

        this.endCallback = endCallback;
        this.endTarget = endTarget;

        this.cancelCallback = cancelCallback;
        this.cancelTarget = cancelTarget;

        this.startCallback = startCallback;
        this.startTargetView = startTargetView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        xf.k_2.f(animator, "animator");
        wf.p_2 callback = cancelCallback;

        View target = cancelTarget;
        if (callback != null) {

            // The stored view is passed as is and may be null. The callback also gets the animator
            // that raised the event.
            callback.q(target, animator);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        xf.k_2.f(animator, "animator");
        wf.p_2 callback = endCallback;

        View target = endTarget;
        if (callback != null) {

            callback.q(target, animator);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        xf.k_2.f(animator, "animator");
        wf.p_2 callback = repeatCallback;
        View target = repeatTarget;
        if (callback != null) {

            callback.q(target, animator);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        xf.k_2.f(animator, "animator");
        wf.p_2 callback = startCallback;
        View target = startTargetView;
        if (callback != null) {
            callback.q(target, animator);
        }
    }
}
