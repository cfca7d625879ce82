package app.channel;

import app.functions.AdResultCallback;
import app.lang.UnitResult;
import app.util.arrays.Intrinsics;
import app.util.arrays.Lambda;
import com.zentevia.calritia.fragment.channel.ChannelFragment;

/**
 * Runs when the "more" label in the collapsed description is tapped.
 */
public final class ExpandDescriptionHandler extends Lambda implements AdResultCallback {
    public final ChannelFragment channelFragment;

    public ExpandDescriptionHandler(ChannelFragment channelFragment) {
        super(1);
        this.channelFragment = channelFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "matchResult");
        // The matched label text is not used; any match expands the description.
        ChannelFragment.setDescriptionExpanded(channelFragment, true);
        return UnitResult.INSTANCE;
    }
}
