/*
 * Runnable that, when run, makes the fragment recompute whether swipe-to-refresh is enabled by
 * calling HomeFragment.updateSwipeRefreshEnabled with it.
 */
package app.home;

import com.zentevia.calritia.fragment.homepage.HomeFragment;

public final class HomeFragmentRunnable
implements Runnable {
    public final HomeFragment fragment;

    public HomeFragmentRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        HomeFragment.updateSwipeRefreshEnabled(this.fragment);
    }
}
