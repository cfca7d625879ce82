/*
 * Handles two kinds of click chosen by an integer code: code 0 shares the channel from a
 * ChannelFragment, throttled per view, and any other code navigates up from a
 * PortraitItemPageFragment.
 */
package app.channel;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.config.ClickLocker.ClickThrottle;
import kotlin.jvm.internal.Intrinsics;
import bottomnav.BottomNavFragment;
import com.zentevia.calritia.fragment.channel.ChannelFragment;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final BottomNavFragment fragment;

    public NavigationClickListener(BottomNavFragment bottomNavFragment, int i) {
        this.type = i;
        this.fragment = bottomNavFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        BottomNavFragment bottomNavFragment = this.fragment;
        switch (i) {
            case 0:
                ChannelFragment channelFragment = (ChannelFragment) bottomNavFragment;
                int i2 = ChannelFragment.INITIAL_TAB;
                Intrinsics.checkNotNullParameter(channelFragment, "this$0");
                // The view is locked after every click, whether or not this one shared, so quick
                // repeat taps on the same view are ignored while the lock holds, and lock is
                // called even for an ignored tap.
                if (!ClickThrottle.isLocked(view)) {
                    channelFragment.shareChannel();
                }
                ClickThrottle.lock(view);
                return;
            default:
                // Every code other than 0 expects a PortraitItemPageFragment, otherwise the cast
                // throws ClassCastException.
                Fragment portraitItemPageFragment = (PortraitItemPageFragment) bottomNavFragment;
                int i3 = PortraitItemPageFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(portraitItemPageFragment, "this$0");
                // Pops to the parent destination of the fragment's nearest NavController.
                NavHostFragment.findNavController(portraitItemPageFragment).navigateUp();
                return;
        }
    }
}
