/*
 * Clickable text span that hands its stored URL string to an optional click action. After the
 * default link styling, an optional function may restyle the paint.
 */
package app.config;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {

    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> onClickAction;
    /**
     * The text of the match this span covers, as captured by LinkifyText.linkify.
     */
    public final String url;
    public final kotlin.jvm.functions.Function1<TextPaint, kotlin.Unit> onDrawState;

    public LinkSpan(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onClickAction,
                    String url,
                    kotlin.jvm.functions.Function1<? super TextPaint, kotlin.Unit> onDrawState) {
        this.onClickAction = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) onClickAction;
        this.url = url;
        this.onDrawState = (kotlin.jvm.functions.Function1<TextPaint, kotlin.Unit>) onDrawState;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "widget");

        // Invoke linked action
        kotlin.jvm.functions.Function1<String, kotlin.Unit> onClickAction = this.onClickAction;
        // With a null action the span still reacts to taps, but nothing happens.
        if (onClickAction != null) {
            onClickAction.invoke(url);
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        // The base ClickableSpan applies link colour and underline first, so onDrawState can
        // override either, for example by removing the underline.
        super.updateDrawState(textPaint);

        // Invoke render style
        kotlin.jvm.functions.Function1<TextPaint, kotlin.Unit> onDrawState = this.onDrawState;
        if (onDrawState != null) {
            onDrawState.invoke(textPaint);
        }
    }
}
