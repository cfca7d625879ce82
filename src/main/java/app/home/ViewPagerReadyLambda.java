/*
 * Callback run with the ViewPager2 once it is ready. It rejects a null pager and then recomputes
 * whether the fragment allows swipe-to-refresh. HomeDataObserver registers it after each home data
 * update.
 */
package app.home;

import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.calritia.fragment.homepage.HomeFragment;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewPagerReadyLambda
extends Lambda
implements Function1 {
    public final HomeFragment fragment;

    public ViewPagerReadyLambda(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object object) {
        Intrinsics.checkNotNullParameter((ViewPager2)object, "$this$runDelayWhenReady");
        HomeFragment.updateSwipeRefreshEnabled(this.fragment);
        return Unit.INSTANCE;
    }
}
