/*
 * Measures a TextView once, after its first layout with a positive width. It then reports the
 * width, the height of one text line and the line count to a three-argument callback.
 */
package app.config;

import android.view.View;
import android.widget.TextView;

import app.channel.ChannelDescriptionLayoutAction;

public final class LayoutLineListener implements View.OnLayoutChangeListener {

    public final kotlin.jvm.functions.Function3<Integer, Integer, Integer, kotlin.Unit> callback;

    public LayoutLineListener(ChannelDescriptionLayoutAction layoutAction) {
        this.callback = layoutAction;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (view == null) return;

        if (!(view instanceof TextView)) return;

        int measuredWidth = ((TextView) view).getMeasuredWidth();

        if (measuredWidth <= 0) return;

        // Removed before measuring so later layout passes do not report again; layouts of
        // non-TextViews or with zero width keep the listener attached.
        view.removeOnLayoutChangeListener(this);

        TextView textView = (TextView) view;

        int actualLines = textView.getLayout().getLineCount();

        // Height of the text area without padding
        int measuredHeight = textView.getMeasuredHeight();
        int topPadding = textView.getPaddingTop();
        int contentHeight = (measuredHeight - topPadding) - textView.getPaddingBottom();
        int singleLineHeight = contentHeight;

        // If multiple lines, use the height of the first line
        if (actualLines > 1) {
            int lineTop0 = textView.getLayout().getLineTop(0);
            int lineTop1 = textView.getLayout().getLineTop(1);

            singleLineHeight = lineTop1 - lineTop0;
        }

        // Get visible line count
        int visibleLines = contentHeight / singleLineHeight;

        // Report width, line height and line count
        this.callback.invoke(measuredWidth, singleLineHeight, actualLines);
    }
}
