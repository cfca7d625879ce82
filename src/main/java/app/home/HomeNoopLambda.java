package app.home;

import com.zentevia.calritia.fragment.homepage.HomeFragment;

import functions.AdResultCallback;

import result.UnitResult;

import app.util.arrays.Intrinsics;
import runtime.Lambda;

public final class HomeNoopLambda
extends Lambda
implements AdResultCallback {
    public final HomeFragment fragment;

    public HomeNoopLambda(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object object) {
        Boolean bl = (Boolean)object;
        Intrinsics.checkNotNull(bl);
        bl.booleanValue();
        int n = HomeFragment.DEFAULT_STATE;
        HomeFragment homeFragment = this.fragment;
        homeFragment.getClass();
        return UnitResult.INSTANCE;
    }
}
