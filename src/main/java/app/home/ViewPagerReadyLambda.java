package app.home;

import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.calritia.fragment.homepage.HomeFragment;

import functions.AdResultCallback;

import result.UnitResult;

import app.util.arrays.Intrinsics;
import runtime.Lambda;

public final class ViewPagerReadyLambda
extends Lambda
implements AdResultCallback {
    public final HomeFragment fragment;

    public ViewPagerReadyLambda(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object object) {
        Intrinsics.checkNotNullParameter((ViewPager2)object, "$this$runDelayWhenReady");
        HomeFragment.updateSwipeRefreshEnabled(this.fragment);
        return UnitResult.INSTANCE;
    }
}
