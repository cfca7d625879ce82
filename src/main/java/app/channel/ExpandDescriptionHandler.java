/*
 * Callback run when the "more" label in the collapsed description is tapped. It receives the
 * matched text, which must not be null, and switches the fragment to the expanded description.
 */
package app.channel;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zentevia.calritia.fragment.channel.ChannelFragment;

public final class ExpandDescriptionHandler extends Lambda implements Function1 {
    public final ChannelFragment channelFragment;

    public ExpandDescriptionHandler(ChannelFragment channelFragment) {
        super(1);
        this.channelFragment = channelFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "matchResult");
        ChannelFragment.setDescriptionExpanded(channelFragment, true);
        return Unit.INSTANCE;
    }
}
