/*
 * Asks the channel fragment to leave its description unexpanded when the header is clicked.
 */
package app.channel;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.zentevia.calritia.fragment.channel.ChannelFragment;

public final class ChannelHeaderClickListener implements View.OnClickListener {
    public final ChannelFragment fragment;

    public ChannelHeaderClickListener(ChannelFragment channelFragment) {
        this.fragment = channelFragment;
    }

    @Override
    public final void onClick(View view) {
        ChannelFragment channelFragment = this.fragment;
        Intrinsics.checkNotNullParameter(channelFragment, "this$0");
        // Passes false on every click, so this click only ever requests the unexpanded state and
        // never toggles it back.
        ChannelFragment.setDescriptionExpanded(channelFragment, false);
    }
}
