/*
 * Pager page-change callback used only for logging. Each scroll state change, scroll progress
 * report and page selection is passed to the verbose logger with the fragment's tag, and no
 * fragment state changes.
 */
package app.home;

import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.calritia.fragment.homepage.HomeFragment;

import app.config.Logger;

public final class PageChangeListener
extends ViewPager2.OnPageChangeCallback {
    public final HomeFragment fragment;

    public PageChangeListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
        int n2 = HomeFragment.NO_POSITION;
        HomeFragment homeFragment = this.fragment;
        Logger.logVerboseWithLabel("onPageScrollStateChanged " + n, homeFragment.logTag);
    }

    @Override
    public final void onPageScrolled(int n, float f, int n2) {
        int n3 = HomeFragment.NO_POSITION;
        HomeFragment homeFragment = this.fragment;
        // This is called repeatedly while a page moves, with the position, fractional offset and
        // pixel offset, for example "onPageScrolled 1 0.25 270".
        Logger.logVerboseWithLabel("onPageScrolled " + n + " " + f + " " + n2, homeFragment.logTag);
    }

    @Override
    public final void onPageSelected(int n) {
        int n2 = HomeFragment.NO_POSITION;
        HomeFragment homeFragment = this.fragment;
        Logger.logVerboseWithLabel("onPageSelected " + n, homeFragment.logTag);
    }
}
