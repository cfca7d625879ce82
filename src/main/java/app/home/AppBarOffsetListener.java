/*
 * Tracks whether the home app bar is fully expanded. Each offset change from the AppBarLayout sets
 * the fragment's isPageActive flag, which is true only while the vertical offset is zero or
 * positive.
 */
package app.home;

import com.zentevia.calritia.fragment.homepage.HomeFragment;
import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener
implements AppBarLayout.OnOffsetChangedListener {
    public final HomeFragment fragment;

    public AppBarOffsetListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int n) {
        int n2 = HomeFragment.NO_POSITION;
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        homeFragment.isPageActive = n >= 0;
    }
}
