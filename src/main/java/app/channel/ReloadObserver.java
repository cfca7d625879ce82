/*
 * Restarts loading for the channel page when the reload flag is true; false or null does nothing.
 * When the current channel has a handle, the channel value is cleared and reloaded by that handle.
 * Every registered tab fragment is then reset: its loading indicator turns on, and its view model
 * gets fresh per-tab maps for LANDSCAPE and PORTRAIT. Tabs with a known channel id reload from
 * scratch.
 */
package app.channel;

import android.util.SparseArray;

import kotlin.collections.MapsKt;
import app.config.Logger;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zentevia.calritia.api.model.Channel;
import com.zentevia.calritia.fragment.channel.ChannelFragment;
import com.zentevia.calritia.fragment.channel.viewmodel.ChannelTabViewModel;
import com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel;

public final class ReloadObserver extends Lambda implements Function1 {
    public final ChannelFragment channelFragment;

    public ReloadObserver(ChannelFragment channelFragment) {
        super(1);
        this.channelFragment = channelFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        Boolean bool = (Boolean) obj;
        Logger.logDebug("from ChannelViewModel: isNeedReloadLiveData: " + bool);
        // Intrinsics.areEqual with Boolean.TRUE treats null the same as false.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            int i = ChannelFragment.REQUEST_CODE;
            ChannelFragment channelFragment = this.channelFragment;
            ChannelViewModel viewModel = channelFragment.getViewModel();
            Channel channel = viewModel.getChannel();
            if (channel != null && (str = channel.getHandle()) != null) {
                // Cleared before loadChannel, so observers of channelLiveData see null before the
                // new channel. With no channel or no handle this step is skipped, but the tabs
                // below are still reset.
                viewModel.channelLiveData.setValue(null);
                viewModel.loadChannel(str);
            }
            SparseArray sparseArray = channelFragment.tabFragments;
            Intrinsics.checkNotNullParameter(sparseArray, "<this>");
            for (int i2 = 0; i2 < sparseArray.size(); i2++) {
                ChannelTabFragment channelTabFragment = (ChannelTabFragment) sparseArray.valueAt(i2);
                channelTabFragment.updateLoading(true);
                ChannelTabViewModel viewModel2 = channelTabFragment.getViewModel();
                // New maps replace the old ones. Neither orientation is loading, both may have
                // more items, and offset -1 marks that no page has been fetched yet.
                viewModel2.loadingByTab = MapsKt.mutableMapOf(new Pair<>(ChannelTab.LANDSCAPE.name(), Boolean.FALSE), new Pair<>(ChannelTab.PORTRAIT.name(), Boolean.FALSE));
                viewModel2.hasMoreByTab = MapsKt.mutableMapOf(new Pair<>(ChannelTab.LANDSCAPE.name(), Boolean.TRUE), new Pair<>(ChannelTab.PORTRAIT.name(), Boolean.TRUE));
                viewModel2.offsetByTab = MapsKt.mutableMapOf(new Pair<>(ChannelTab.LANDSCAPE.name(), -1), new Pair<>(ChannelTab.PORTRAIT.name(), -1));
                String str2 = channelTabFragment.currentChannelId;
                // A tab with no channel id keeps the reset state and loading indicator but issues
                // no reload; the trailing true is passed as reload's third argument.
                if (str2 != null) {
                    channelTabFragment.getViewModel().reload(channelTabFragment.tabType, str2, true);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
