/*
 * Animator listener that routes each of the four animation events to its own optional two-argument
 * callback, passing the view paired with that event and the animator. Because each event has its
 * own view, one animator can report start, end, cancel and repeat against different views. A null
 * callback makes its event a no-op.
 */
package app.media.ui;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MultiViewAnimatorListener implements Animator.AnimatorListener {
    /**
     * Each callback is invoked as callback(view, animator), always in that argument order.
     */
    public final kotlin.jvm.functions.Function2 repeatCallback;
    public final android.view.View repeatView;
    public final kotlin.jvm.functions.Function2 endCallback;
    public final android.view.View endView;
    public final kotlin.jvm.functions.Function2 cancelCallback;
    public final android.view.View cancelView;
    public final kotlin.jvm.functions.Function2 startCallback;
    public final android.view.View startView;

    public MultiViewAnimatorListener(kotlin.jvm.functions.Function2 repeatCallback, View repeatView, kotlin.jvm.functions.Function2 endCallback, View endView,
                                     kotlin.jvm.functions.Function2 cancelCallback, View cancelView, kotlin.jvm.functions.Function2 startCallback, View startView) {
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
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Android's cancel() dispatches onAnimationCancel and then onAnimationEnd, so a cancelled
        // animation also runs the end callback with the end view.
        kotlin.jvm.functions.Function2 cancelCallback = this.cancelCallback;
        if (cancelCallback != null)
            cancelCallback.invoke(cancelView, animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        kotlin.jvm.functions.Function2 endCallback = this.endCallback;
        if (endCallback != null)
            endCallback.invoke(endView, animator);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        kotlin.jvm.functions.Function2 repeatCallback = this.repeatCallback;
        if (repeatCallback != null)
            repeatCallback.invoke(repeatView, animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Each handler checks the animator for null first, so a null animator throws before any
        // callback runs.
        Intrinsics.checkNotNullParameter(animator, "animator");
        kotlin.jvm.functions.Function2 startCallback = this.startCallback;
        if (startCallback != null)
            startCallback.invoke(startView, animator);
    }
}
