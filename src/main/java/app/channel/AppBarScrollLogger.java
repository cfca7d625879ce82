/*
 * Logs how far the app bar has collapsed each time its vertical offset changes, as a listener held
 * for a channel fragment.
 */
package app.channel;

import app.config.Logger;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.calritia.fragment.channel.ChannelFragment;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarScrollLogger implements AppBarLayout.OnOffsetChangedListener {
    public final ChannelFragment fragment;

    public AppBarScrollLogger(ChannelFragment channelFragment) {
        this.fragment = channelFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int i2 = ChannelFragment.INITIAL_TAB;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // The offset runs from zero when expanded to minus the total scroll range when collapsed,
        // so negating it over the range gives a fraction; e.g. offset -150 with range 300 logs
        // 0.5, and a zero range gives NaN or infinity, since the division is in float.
        Logger.logDebug("appBarLayout scroll percentage: " + ((float) -i / appBarLayout.getTotalScrollRange()));
    }
}
