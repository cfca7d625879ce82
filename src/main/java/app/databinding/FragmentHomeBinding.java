/*
 * Holds the home page's views, handed in already found and wrapped: two skeleton bindings, the
 * error binding, and plain views for the rest. It does no lookup or check of its own. rootView and
 * swipeRefreshLayout are separate parameters of the same type, and getRoot returns the one passed
 * as rootView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zentevia.calritia.fragment.homepage.common.FLSwipeRefreshLayout;

/**
 * The views of the home page (res/layout/fragment_home.xml), found by HomeFragment: the pull to
 * refresh root, the app bar with the toolbar and the category tabs, the category pager, the
 * skeletons and the API error view.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final FLSwipeRefreshLayout rootView;

    @NonNull
    public final ShimmerPlaceholderFourBinding categorySkeleton;

    @NonNull
    public final ApiErrorBinding errorContainer;

    @NonNull
    public final ShimmerPlaceholderFiveBinding videoPagerSkeleton;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final View playbackDetectLine;

    @NonNull
    public final View skeletonBackground;

    @NonNull
    public final FLSwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Each argument is stored as given, so all of them must be found and non-null beforehand. The
     * argument order is the only contract with the caller, and views of the same type can be
     * swapped without any compile error.
     */
    public FragmentHomeBinding(@NonNull FLSwipeRefreshLayout rootView,
            @NonNull ShimmerPlaceholderFourBinding categorySkeleton, @NonNull ApiErrorBinding errorContainer,
            @NonNull ShimmerPlaceholderFiveBinding videoPagerSkeleton, @NonNull AppBarLayout appBarLayout,
            @NonNull View playbackDetectLine, @NonNull View skeletonBackground,
            @NonNull FLSwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.categorySkeleton = categorySkeleton;
        this.errorContainer = errorContainer;
        this.videoPagerSkeleton = videoPagerSkeleton;
        this.appBarLayout = appBarLayout;
        this.playbackDetectLine = playbackDetectLine;
        this.skeletonBackground = skeletonBackground;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FLSwipeRefreshLayout getRoot() {
        return rootView;
    }
}
