/*
 * Labels the tabs that a TabLayoutMediator links to the channel fragment's pager, choosing a
 * string resource by tab position and reading it through the fragment.
 */
package app.channel;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.zentevia.calritia.R;
import com.zentevia.calritia.fragment.channel.ChannelFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class ChannelTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ChannelFragment fragment;

    public ChannelTabConfigurator(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        int i2 = ChannelFragment.INITIAL_TAB;
        Fragment channelFragment = this.fragment;
        Intrinsics.checkNotNullParameter(channelFragment, "this$0");
        ChannelTab.Companion companion = ChannelTab.Companion;
        String label;
        // Only position 1 gets the short-video label; position 0 and every other position get the
        // video label, so a third tab would also show the video label.
        if (i == 1) {
            // Fragment.getString needs the fragment to be attached to a context, so tabs must be
            // configured while the fragment is added.
            label = channelFragment.getString(R.string.channel_page_channel_shortvideo);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        } else {
            label = channelFragment.getString(R.string.channel_page_channel_video);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        }
        tab.setText(label);
    }
}
