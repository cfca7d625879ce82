/*
 * Measures how wide the watch-more text view wants to be. It remembers the view's current fixed
 * width, switches its layout width to WRAP_CONTENT, registers a one-shot
 * WatchMoreLayoutChangeListener and requests layout, so the listener reads the wrapped width on
 * the next pass. When the controller has no text view, it returns null and does nothing.
 */
package com.zentevia.calritia.media;

import android.view.ViewGroup;
import android.widget.TextView;

import app.config.Logger;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.media.FLPlayerUIController$checkWatchMoreTextExpandedWidth$1", f = "FLPlayerUIController.kt", l = {}, m = "invokeSuspend")
public final class WatchMoreWidthCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final FLPlayerUIController controller;

    public WatchMoreWidthCheckCoroutine(final FLPlayerUIController controller, final kotlin.coroutines.Continuation<? super WatchMoreWidthCheckCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.controller = controller;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object value, final kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new WatchMoreWidthCheckCoroutine(controller, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((WatchMoreWidthCheckCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        final FLPlayerUIController this$0 = controller;
        final TextView watchMoreTextView = this$0.watchMoreRange.watchMoreTextView;
        kotlin.Unit invoke;
        if (watchMoreTextView != null) {
            final int width = watchMoreTextView.getLayoutParams().width;
            int n;
            // Negative layout widths are the MATCH_PARENT and WRAP_CONTENT flags, not sizes, so
            // they count as 0. A fixed 90 px keeps 90, while MATCH_PARENT gives 0.
            if (width >= 0) {
                n = watchMoreTextView.getLayoutParams().width;
            } else {
                n = 0;
            }
            final StringBuilder sb = new StringBuilder();
            sb.append("FLPlayerUIController(");
            sb.append(this$0);
            sb.append("): watchMoreTextView.add ");
            sb.append("doOnNextLayout");
            sb.append(", oriWidth: ");
            sb.append(n);
            Logger.logVerbose(sb.toString());
            final ViewGroup.LayoutParams layoutParams = watchMoreTextView.getLayoutParams();
            // -2 is WRAP_CONTENT. The params are changed in place, and the listener is added
            // before requestLayout so it sees the pass that follows.
            layoutParams.width = -2;
            watchMoreTextView.addOnLayoutChangeListener(new WatchMoreLayoutChangeListener(this$0, watchMoreTextView, n));
            watchMoreTextView.requestLayout();
            invoke = kotlin.Unit.INSTANCE;
        } else {
            invoke = null;
        }
        return invoke;
    }
}
