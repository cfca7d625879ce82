package app.channel;

import android.util.SparseArray;

import app.collections.MapFactory;
import app.config.Logger;
import app.functions.AdResultCallback;
import app.lang.Pair2;
import app.lang.UnitResult;
import app.util.arrays.Intrinsics;
import app.util.arrays.Lambda;
import com.zentevia.calritia.api.model.Channel;
import com.zentevia.calritia.fragment.channel.ChannelFragment;
import com.zentevia.calritia.fragment.channel.viewmodel.ChannelTabViewModel;
import com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel;

/**
 * On a reload request, reloads the channel and resets and reloads every registered tab.
 */
public final class ReloadObserver extends Lambda implements AdResultCallback {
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
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            int i = ChannelFragment.REQUEST_CODE;
            ChannelFragment channelFragment = this.channelFragment;
            ChannelViewModel viewModel = channelFragment.getViewModel();
            Channel channel = viewModel.getChannel();
            if (channel != null && (str = channel.getHandle()) != null) {
                // Clears the channel first, so observers see no channel while it loads again.
                viewModel.channelLiveData.j(null);
                viewModel.loadChannel(str);
            }
            SparseArray sparseArray = channelFragment.tabFragments;
            Intrinsics.checkNotNullParameter(sparseArray, "<this>");
            for (int i2 = 0; i2 < sparseArray.size(); i2++) {
                ChannelTabFragment channelTabFragment = (ChannelTabFragment) sparseArray.valueAt(i2);
                channelTabFragment.setLoading(true);
                ChannelTabViewModel viewModel2 = channelTabFragment.getViewModel();
                // Resets paging for both lists: not loading, enabled, and page -1 so the next load
                // starts at the beginning.
                viewModel2.loadingFlags = MapFactory.mapOf(new Pair2<>("VIDEOS", Boolean.FALSE), new Pair2<>("SHORTS", Boolean.FALSE));
                viewModel2.enabledFlags = MapFactory.mapOf(new Pair2<>("VIDEOS", Boolean.TRUE), new Pair2<>("SHORTS", Boolean.TRUE));
                viewModel2.pageNumbers = MapFactory.mapOf(new Pair2<>("VIDEOS", -1), new Pair2<>("SHORTS", -1));
                String str2 = channelTabFragment.currentChannelId;
                // A tab not yet given a channel id is left loading and is not reloaded.
                if (str2 != null) {
                    channelTabFragment.getViewModel().reload(channelTabFragment.tabType, str2, true);
                }
            }
        }
        return UnitResult.INSTANCE;
    }
}
