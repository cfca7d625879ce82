package app.channel;

import android.graphics.Typeface;
import android.text.TextPaint;

import app.compat.ColorResources;
import app.functions.AdResultCallback;
import app.lang.UnitResult;
import app.util.arrays.Intrinsics;
import app.util.arrays.Lambda;
import com.zentevia.calritia.R;
import com.zentevia.calritia.fragment.channel.ChannelFragment;

/**
 * Paint for URL links in the description: underlined, white and bold.
 */
public final class UnderlineLinkPaint extends Lambda implements AdResultCallback {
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
        textPaint.setColor(ColorResources.ColorCompat.getColor(channelFragment.requireActivity(), R.color.white_ffffffff));

        // Style 1 is bold, applied on top of the bold default face.
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, 1));
        return UnitResult.INSTANCE;
    }
}
