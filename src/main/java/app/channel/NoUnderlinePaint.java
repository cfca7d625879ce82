package app.channel;

import android.text.TextPaint;

import app.functions.AdResultCallback;
import app.lang.UnitResult;
import app.util.arrays.Intrinsics;
import app.util.arrays.Lambda;

/**
 * Shared paint for the "more" label, so it shows as a link without an underline.
 */
public final class NoUnderlinePaint extends Lambda implements AdResultCallback {
    public static final NoUnderlinePaint INSTANCE = new NoUnderlinePaint(1);

    public NoUnderlinePaint(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        TextPaint textPaint = (TextPaint) obj;
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        textPaint.setUnderlineText(false);
        return UnitResult.INSTANCE;
    }
}
