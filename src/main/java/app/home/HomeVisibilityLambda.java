package app.home;

import com.zentevia.calritia.fragment.homepage.HomeFragment;

import functions.AdResultCallback;

import result.UnitResult;

import app.util.arrays.Intrinsics;
import runtime.Lambda;

public final class HomeVisibilityLambda
extends Lambda
implements AdResultCallback {
    public final HomeFragment fragment;

    public HomeVisibilityLambda(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object object) {
        Boolean value = (Boolean)object;
        Intrinsics.checkNotNull(value);
        boolean bl = value;
        int n = HomeFragment.DEFAULT_STATE;
        HomeFragment homeFragment = this.fragment;
        homeFragment.showErrorState(bl);
        return UnitResult.INSTANCE;
    }
}
