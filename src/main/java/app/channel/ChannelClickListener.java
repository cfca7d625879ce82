/*
 * Routes a click to one of three actions chosen by an integer code given at construction, casting
 * the target to the type that code expects.
 */
package app.channel;

import android.content.SharedPreferences;
import android.view.View;


import app.config.AppServiceLocator;
import app.util.arrays.Intrinsics;
import com.zentevia.calritia.fragment.channel.ChannelFragment;
import widget.ScrollToTop;

public final class ChannelClickListener implements View.OnClickListener {
    /**
     * Picks the action: 0 pops back from a ChannelFragment, 1 forwards to the listener in package
     * channel, and any other value scrolls a ScrollToTop to the top.
     */
    public final int type;
    public final Object target;

    public ChannelClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ChannelFragment channelFragment = (ChannelFragment) obj;
                int i2 = ChannelFragment.INITIAL_TAB;
                Intrinsics.checkNotNullParameter(channelFragment, "this$0");
                channelFragment.popBack();
                return;
            case 1:
                // A new delegate is built on every click with the same target and code 1, so that
                // delegate decides what type the target must have.
                new channel.ChannelClickListener(obj, 1).onClick(view);
                return;
            // Codes other than 0 and 1 land here, and the cast throws ClassCastException unless
            // the target is a ScrollToTop.
            default:
                ((ScrollToTop) obj).scrollToTop();
                return;
        }
    }
}
