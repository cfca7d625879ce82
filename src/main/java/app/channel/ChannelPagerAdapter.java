/*
 * Supplies the tab pager's pages, one per ChannelTab, and hands each new tab fragment the two
 * callbacks stored on the adapter.
 */
package app.channel;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The channel page's tab pager: one ChannelTabFragment per ChannelTab, in the tabs' order. range
 * makes a tab's list adapter and onItemClick is told each tab fragment as it is created (both set
 * by ChannelFragmentLifecycleObserver before the pager shows).
 */
public final class ChannelPagerAdapter extends FragmentStateAdapter {
    public Function1 range;
    public Function2 onItemClick;

    public ChannelPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The callbacks are read when each fragment is created, so setting them later reaches only
        // fragments created afterwards. The position indexes ChannelTab.values() directly.
        return new ChannelTabFragment(ChannelTab.values()[position], range, onItemClick);
    }

    @Override
    public int getItemCount() {
        // Adding a ChannelTab adds a page.
        return ChannelTab.values().length;
    }
}
