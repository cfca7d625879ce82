/*
 * Applies a new list of home items to the current HomeListAdapter and ends the loading state. It
 * diffs the old rows against the new ones and dispatches targeted updates, stops the
 * pull-to-refresh spinner, and schedules a swipe-refresh check on the pager's next layout. It also
 * hides the video pager shimmer and its background and records a home page screen view.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.calritia.fragment.homepage.HomeFragment;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import homepage.viewholder.HomeAdapterObserver;
import homepage.viewholder.HomeListAdapter;

import analytics.AnalyticsDispatcher;
import analytics.AnalyticsEvent;
import analytics.AnalyticsPage;
import analytics.AnalyticsParam;

import kotlin.collections.CollectionsKt;

import app.config.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import viewutil.ViewPagerReadyListener;

public final class HomeDataObserver
extends Lambda
implements Function1 {
    public final HomeFragment fragment;

    public HomeDataObserver(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object object) {
        List list = (List)object;
        // Unlike the category observer, this observer rejects a null list with a
        // NullPointerException.
        Intrinsics.checkNotNull(list);
        HomeFragment homeFragment = this.fragment;
        HomeListAdapter categoryAdapter = homeFragment.homeAdapter;
        // If there is no adapter yet, the new items are dropped, but the rest of the method still
        // runs.
        if (categoryAdapter != null) {
            // The old items are copied before the adapter's list is replaced, so the diff compares
            // two separate snapshots. The updates go through HomeAdapterObserver instead of a full
            // refresh.
            ArrayList newItems = (ArrayList) CollectionsKt.toMutableList((Collection)list);
            ArrayList oldItems = new ArrayList<>((Collection)categoryAdapter.items);
            categoryAdapter.items = newItems;
            DiffUtil.calculateDiff(new HomeListAdapter.HomeDiffCallback(oldItems, newItems))
                    .dispatchUpdatesTo(new HomeAdapterObserver(categoryAdapter));
        }
        SwipeRefreshLayout swipeRefreshLayout = homeFragment.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ViewPager2 viewPager2 = homeFragment.viewPager;
        if (viewPager2 != null) {
            // The lambda is attached to a global layout listener on the pager, so
            // updateSwipeRefreshEnabled runs after a layout pass instead of immediately.
            ViewPagerReadyLambda readyLambda = new ViewPagerReadyLambda(homeFragment);
            viewPager2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewPagerReadyListener(viewPager2, readyLambda));
        }
        Logger.INSTANCE.getClass();
        String tag = homeFragment.logTag;
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (Logger.debugEnabled) {
            String message = tag + " : Home data Live Data receiver";
            Log.v(Logger.TAG, message);
        }
        ShimmerFrameLayout shimmerFrameLayout = homeFragment.videoPagerSkeletonLayout;
        if (shimmerFrameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoPagerSkeletonLayout");
            throw null;
        }
        androidx.lifecycle.w_2.hideSkeleton(shimmerFrameLayout);
        View view = homeFragment.skeletonBackground;
        if (view != null) {
            // 8 is View.GONE, so the background stops taking up layout space.
            view.setVisibility(8);
        }
        Context context = homeFragment.getContext();
        // Analytics is skipped while the fragment is detached and getContext returns null. The
        // screen_view event is sent with the application context and a screen_name of home_page.
        if (context != null) {
            homeFragment.getViewModel();
            Bundle bundle = new Bundle();
            AnalyticsPage page = AnalyticsPage.HOME_PAGE;
            AnalyticsParam[] params = AnalyticsParam.values();
            bundle.putString("screen_name", "home_page");
            AnalyticsEvent event = AnalyticsEvent.SCREEN_VIEW;
            AnalyticsDispatcher dispatcher = AnalyticsDispatcher.INSTANCE;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            dispatcher.trackEvent(applicationContext, bundle, "screen_view");
        }
        return Unit.INSTANCE;
    }
}
