/*
 * Logs the name of the channel tab the pager has selected.
 */
package app.channel;

import androidx.viewpager2.widget.ViewPager2;

import app.config.Logger;

/**
 * Follows the tab pager's page: logs the tab each time another one is selected.
 */
public final class ChannelPageCallback extends ViewPager2.OnPageChangeCallback {
    public final ChannelPagerAdapter adapter;

    public ChannelPageCallback(ChannelPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside the adapter's count are ignored. The count is the number of ChannelTab
        // values, so position 1 logs PORTRAIT.
        if (position >= 0 && position < adapter.getItemCount()) {
            Logger.logDebug("ChannelFragment: tab selected: " + ChannelTab.values()[position].name());
        }
    }
}
