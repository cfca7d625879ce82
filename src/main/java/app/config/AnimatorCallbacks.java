/*
 * Adapts Animator.AnimatorListener to four optional Kotlin callbacks, each paired with its own
 * view. Every listener method rejects a null animator through the Kotlin null check. It then calls
 * its callback with the paired view and the animator, or does nothing when that callback is null.
 */
package app.config;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.functions.Function2;

public final class AnimatorCallbacks implements Animator.AnimatorListener {

    /**
     * Each event has its own callback and view pair, so one listener can report different events
     * against different views.
     */
    public final Function2 repeatCallback;
    public final View repeatTarget;

    public final Function2 endCallback;
    public final View endTarget;

    public final Function2 cancelCallback;
    public final View cancelTarget;


    public final Function2 startCallback;
    public final View startTargetView;



    public AnimatorCallbacks(Function2 repeatCallback, View repeatTarget, Function2 endCallback, View endTarget, Function2 cancelCallback, View cancelTarget, Function2 startCallback, View startTargetView) {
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
        // Throws a NullPointerException naming the animator parameter if null is passed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");
        Function2 callback = cancelCallback;

        View target = cancelTarget;
        // A null callback means the event is not reported, e.g. when a defaultsMask bit in
        // animateValue removed it.
        if (callback != null) {

            callback.invoke(target, animator);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");
        Function2 callback = endCallback;

        View target = endTarget;
        if (callback != null) {

            callback.invoke(target, animator);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");
        Function2 callback = repeatCallback;
        View target = repeatTarget;
        if (callback != null) {

            callback.invoke(target, animator);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animator");
        Function2 callback = startCallback;
        View target = startTargetView;
        if (callback != null) {
            callback.invoke(target, animator);
        }
    }
}
