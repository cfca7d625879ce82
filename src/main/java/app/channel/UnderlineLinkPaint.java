/*
 * Paint callback for description links. It turns on underlining, sets the text color from
 * R.color.white_ffffffff, and switches to a bold face built from the default bold typeface.
 */
package app.channel;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zentevia.calritia.R;
import com.zentevia.calritia.fragment.channel.ChannelFragment;

public final class UnderlineLinkPaint extends Lambda implements Function1 {
    public final ChannelFragment channelFragment;

    public UnderlineLinkPaint(ChannelFragment channelFragment) {
        super(1);
        this.channelFragment = channelFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TextPaint textPaint = (TextPaint) obj;
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        textPaint.setUnderlineText(true);
        // requireActivity throws if the fragment is not attached, so this must run while the
        // fragment is attached.
        textPaint.setColor(ContextCompat.getColor(channelFragment.requireActivity(), R.color.white_ffffffff));

        // Style 1 is Typeface.BOLD, applied on top of Typeface.DEFAULT_BOLD.
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, 1));
        return Unit.INSTANCE;
    }
}
