package app.home;

import com.zentevia.calritia.api.model.Category;
import com.zentevia.calritia.fragment.homepage.HomeFragment;

import functions.AdResultCallback;

import result.UnitResult;

import runtime.Lambda;

public final class CategoryClickLambda
extends Lambda
implements AdResultCallback {
    public final HomeFragment fragment;

    public CategoryClickLambda(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object object) {
        ((Category)object).getKey();
        int n = HomeFragment.DEFAULT_STATE;
        HomeFragment homeFragment = this.fragment;
        homeFragment.getClass();
        return UnitResult.INSTANCE;
    }
}
