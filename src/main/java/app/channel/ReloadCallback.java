/*
 * When invoked with a RecyclerView, reloads a ChannelTabFragment's tab for that fragment's current
 * channel; the RecyclerView is only checked for null and otherwise ignored.
 */
package app.channel;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.calritia.fragment.channel.viewmodel.ChannelTabViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReloadCallback extends Lambda implements Function1 {

    public final ChannelTabFragment fragment;

    public ReloadCallback(final ChannelTabFragment channelTabFragment) {
        super(1);
        this.fragment = channelTabFragment;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((RecyclerView) it, "<anonymous parameter 0>");
        String channelId = this.fragment.currentChannelId;
        // With no channel set yet, nothing is loaded; otherwise this repeats updateQuery's loadTab
        // call for the stored id.
        if (channelId != null) {
            ChannelTabViewModel tabViewModel = this.fragment.getViewModel();
            tabViewModel.loadTab(this.fragment.tab, channelId, false);
        }

        return Unit.INSTANCE;
    }
}
