package com.zentevia.calritia.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.Logger;

@qf.e_2(c = "com.zentevia.calritia.media.FLPlayerUIController$checkWatchMoreTextExpandedWidth$1", f = "FLPlayerUIController.kt", l = {}, m = "invokeSuspend")
public final class WatchMoreWidthCheckCoroutine extends qf.i_2 implements wf.p_2 {

    public final FLPlayerUIController controller;

    public WatchMoreWidthCheckCoroutine(final FLPlayerUIController controller, final of.d_2<? super WatchMoreWidthCheckCoroutine> completion) {
        super(2, (of.d_2) completion);
        this.controller = controller;
    }

    @Override
    public final of.d_2<kf.q_2> a(final Object value, final of.d_2<?> completion) {
        return (of.d_2<kf.q_2>) (of.d_2) new WatchMoreWidthCheckCoroutine(controller, (of.d_2) completion);
    }

    @Override
    public final Object q(Object o, Object o1) {
        return ((WatchMoreWidthCheckCoroutine) (Object) a((pi.d0_2) o, (of.d_2) o1)).w(kf.q_2.a);
    }

    @Override
    public final Object w(final Object $result) {
        final pf.a_2 suspended = pf.a_2.COROUTINE_SUSPENDED;
        kf.k_2.b($result);
        final FLPlayerUIController this$0 = controller;
        final TextView watchMoreTextView = this$0.watchMoreRange.watchMoreTextView;
        kf.q_2 invoke;
        if (watchMoreTextView != null) {
            final int width = watchMoreTextView.getLayoutParams().width;
            int n;
            // Negative widths are the MATCH_PARENT and WRAP_CONTENT constants, not sizes, so they
            // are recorded as 0.
            if (width >= 0) {
                n = watchMoreTextView.getLayoutParams().width;
            } else {
                n = 0;
            }
            final StringBuilder sb = new StringBuilder();
            sb.append("FLPlayerUIController(");
            final FLPlayerUIController thiz = this$0;
            Object connectionController;
            sb.append(connectionController = thiz);
            sb.append("): watchMoreTextView.add ");
            sb.append("doOnNextLayout");
            sb.append(", oriWidth: ");
            sb.append(n);
            Logger.logVerbose(sb.toString());
            final ViewGroup.LayoutParams layoutParams = watchMoreTextView.getLayoutParams();
            // -2 is WRAP_CONTENT; the listener added below reads the resulting natural width.
            layoutParams.width = -2;
            watchMoreTextView.addOnLayoutChangeListener((View.OnLayoutChangeListener) new WatchMoreLayoutChangeListener(this$0, watchMoreTextView, n));
            invoke = kf.q_2.a;
        } else {
            // The result is null when there is no watch-more view.
            invoke = null;
        }
        return invoke;
    }
}
