/*
 * Registers each created tab fragment in the fragment's tabFragments under its tab type.
 * SparseArray.put replaces any earlier fragment for that type. When the channel id is already
 * known and differs from the tab's currentChannelId, the tab is told to query for it at once.
 * Otherwise the tab waits for ChannelInfoBinder to push the handle later.
 */
package app.channel;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zentevia.calritia.fragment.channel.ChannelFragment;

public final class ChannelTabFragmentRegistrar extends Lambda implements Function2 {
    public final ChannelFragment channelFragment;

    public ChannelTabFragmentRegistrar(ChannelFragment channelFragment) {
        super(2);
        this.channelFragment = channelFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChannelTab channelTab = (ChannelTab) obj;
        ChannelTabFragment channelTabFragment = (ChannelTabFragment) obj2;
        Intrinsics.checkNotNullParameter(channelTab, "channelTab");
        Intrinsics.checkNotNullParameter(channelTabFragment, "fragment");
        ChannelFragment channelFragment = this.channelFragment;
        channelFragment.tabFragments.put(channelTab.tabType, channelTabFragment);
        String str = channelFragment.channelId;
        if (str != null && !Intrinsics.areEqual(str, channelTabFragment.currentChannelId)) {
            channelTabFragment.updateQuery(str);
        }
        return Unit.INSTANCE;
    }
}
