package app.config;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that hands its url to onClickAction. Either callback may be null, and is then
 * skipped.
 */
public final class LinkSpan extends ClickableSpan {

    public final wf.l_2<String, kf.q_2> onClickAction;
    public final String url;
    public final wf.l_2<TextPaint, kf.q_2> onDrawState;

    public LinkSpan(wf.l_2<? super String, kf.q_2> onClickAction,
                    String url,
                    wf.l_2<? super TextPaint, kf.q_2> onDrawState) {
        this.onClickAction = (wf.l_2<String, kf.q_2>) onClickAction;
        this.url = url;
        this.onDrawState = (wf.l_2<TextPaint, kf.q_2>) onDrawState;
    }

    @Override
    public final void onClick(View view) {
        xf.k_2.f(view, "widget");

        // Invoke linked action
        wf.l_2<String, kf.q_2> onClickAction = this.onClickAction;
        if (onClickAction != null) {
            onClickAction.b(url);
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        xf.k_2.f(textPaint, "textPaint");
        // super applies the default link colour and underline first, so onDrawState runs afterward
        // and can override them.
        super.updateDrawState(textPaint);

        // Invoke render style
        wf.l_2<TextPaint, kf.q_2> onDrawState = this.onDrawState;
        if (onDrawState != null) {
            onDrawState.b(textPaint);
        }
    }
}
