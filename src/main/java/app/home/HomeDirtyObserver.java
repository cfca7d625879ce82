package app.home;

import com.zentevia.calritia.fragment.homepage.HomeFragment;

import app.config.Logger;

import functions.AdResultCallback;

import result.UnitResult;

import app.util.arrays.Intrinsics;
import runtime.Lambda;

public final class HomeDirtyObserver
extends Lambda
implements AdResultCallback {
    public final HomeFragment fragment;

    public HomeDirtyObserver(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object object) {
        Boolean bl = (Boolean)object;
        int n = HomeFragment.DEFAULT_STATE;
        HomeFragment homeFragment = this.fragment;
        Logger.logVerboseWithLabel("HomeDirty initializeHome " + bl, homeFragment.tag);
        Intrinsics.checkNotNull(bl);
        if (bl.booleanValue()) {
            homeFragment.showLoadingState();
        }
        return UnitResult.INSTANCE;
    }
}
