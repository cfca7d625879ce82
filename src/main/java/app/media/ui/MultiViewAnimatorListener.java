package app.media.ui;

import android.animation.Animator;
import android.view.View;

import app.util.arrays.k_2;

/**
 * Routes each animator event to its own optional callback and view.
 */
public final class MultiViewAnimatorListener implements Animator.AnimatorListener {
    public final wf.p_2 repeatCallback;
    public final android.view.View repeatView;
    public final wf.p_2 endCallback;
    public final android.view.View endView;
    public final wf.p_2 cancelCallback;
    public final android.view.View cancelView;
    public final wf.p_2 startCallback;
    public final android.view.View startView;

    /**
     * Each callback is paired with the view passed next to it; any callback may be null.
     */
    public MultiViewAnimatorListener(wf.p_2 repeatCallback, View repeatView, wf.p_2 endCallback, View endView,
                                     wf.p_2 cancelCallback, View cancelView, wf.p_2 startCallback, View startView) {
        this.repeatCallback = repeatCallback;
        this.repeatView = repeatView;
        this.endCallback = endCallback;
        this.endView = endView;
        this.cancelCallback = cancelCallback;
        this.cancelView = cancelView;
        this.startCallback = startCallback;
        this.startView = startView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // The animator must not be null even when no callback is set, otherwise a null check
        // throws.
        k_2.f(animator, "animator");
        wf.p_2 cancelCallback = this.cancelCallback;
        if (cancelCallback != null)
            cancelCallback.q(cancelView, animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        k_2.f(animator, "animator");
        wf.p_2 endCallback = this.endCallback;
        if (endCallback != null)
            endCallback.q(endView, animator);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        k_2.f(animator, "animator");
        wf.p_2 repeatCallback = this.repeatCallback;
        if (repeatCallback != null)
            repeatCallback.q(repeatView, animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        k_2.f(animator, "animator");
        wf.p_2 startCallback = this.startCallback;
        if (startCallback != null)
            startCallback.q(startView, animator);
    }
}
