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
        int n2 = HomeFragment.DEFAULT_STATE;
        HomeFragment homeFragment = this.fragment;
        Logger.logVerboseWithLabel("onPageScrollStateChanged " + n, homeFragment.tag);
    }

    @Override
    public final void b(float f, int n, int n2) {
        int n3 = HomeFragment.DEFAULT_STATE;
        HomeFragment homeFragment = this.fragment;
        Logger.logVerboseWithLabel("onPageScrolled " + n + " " + f + " " + n2, homeFragment.tag);
    }

    @Override
    public final void onPageSelected(int n) {
        int n2 = HomeFragment.DEFAULT_STATE;
        HomeFragment homeFragment = this.fragment;
        Logger.logVerboseWithLabel("onPageSelected " + n, homeFragment.tag);
    }
}
