/*
 * Shared single instance that clears the underline flag on a link's TextPaint. It is used for the
 * "more" label, which stays plain text while still being tappable.
 */
package app.channel;

import android.text.TextPaint;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoUnderlinePaint extends Lambda implements Function1 {
    /**
     * Constructed with arity 1 to match Function1.
     */
    public static final NoUnderlinePaint INSTANCE = new NoUnderlinePaint(1);

    public NoUnderlinePaint(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        TextPaint textPaint = (TextPaint) obj;
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        textPaint.setUnderlineText(false);
        return Unit.INSTANCE;
    }
}
