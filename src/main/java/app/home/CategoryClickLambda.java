/*
 * One-argument callback built for category clicks. It casts its argument to Category, reads the
 * key and returns Unit without using the key or changing the fragment.
 */
package app.home;

import com.zentevia.calritia.api.model.Category;
import com.zentevia.calritia.fragment.homepage.HomeFragment;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class CategoryClickLambda
extends Lambda
implements Function1 {
    public final HomeFragment fragment;

    public CategoryClickLambda(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object object) {
        ((Category)object).getKey();
        int n = HomeFragment.NO_POSITION;
        HomeFragment homeFragment = this.fragment;
        homeFragment.getClass();
        return Unit.INSTANCE;
    }
}
