/*
 * One-shot layout listener that records the watch-more text view's expanded width on the
 * controller and then reapplies the current expand state. It removes itself on its first layout
 * change, so it runs once per registration.
 */
package com.zentevia.calritia.media;

import android.view.View;
import android.widget.TextView;

import app.config.Logger;

public final class WatchMoreLayoutChangeListener implements View.OnLayoutChangeListener {
    public final FLPlayerUIController controller;

    public final TextView watchMoreTextView;

    public final int oriWidth;

    public WatchMoreLayoutChangeListener(final FLPlayerUIController controller, final TextView watchMoreTextView, final int oriWidth) {
        this.controller = controller;
        this.watchMoreTextView = watchMoreTextView;
        this.oriWidth = oriWidth;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Removed before any other work, so a layout caused by applyWatchMoreState below does not
        // call it again.
        view.removeOnLayoutChangeListener(this);
        final FLPlayerUIController this$0 = controller;
        // Only the first measurement is kept, and a stored width is never overwritten. The value
        // is the larger of the laid-out width and the earlier fixed width, so 120 laid out against
        // 90 before gives 120.
        if (this$0.watchMoreExpandedWidth == null) {
            final int width = watchMoreTextView.getRight() - watchMoreTextView.getLeft();
            final int oriWidth = this.oriWidth;
            this$0.watchMoreExpandedWidth = Integer.max(width, oriWidth);
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("FLPlayerUIController(");
        final FLPlayerUIController thiz = this$0;
        final FLPlayerUIController connectionController = thiz;
        sb.append(connectionController);
        sb.append("): watchMoreTextExpandedWidth: ");
        sb.append(this$0.watchMoreExpandedWidth);
        sb.append(": watchMoreTextView.width: ");
        sb.append(oriWidth);
        Logger.logVerbose(sb.toString());
        // Reapplies whichever state is current, expanded or not, now that the width is known.
        this$0.applyWatchMoreState(this$0.expandStateHolder.state.expanded);
    }
}
