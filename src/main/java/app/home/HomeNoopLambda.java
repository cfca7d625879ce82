/*
 * Boolean callback that only validates its input. A null value throws NullPointerException, while
 * true or false is unboxed and then ignored. The fragment is left untouched and Unit is returned.
 */
package app.home;

import com.zentevia.calritia.fragment.homepage.HomeFragment;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeNoopLambda
extends Lambda
implements Function1 {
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
        int n = HomeFragment.NO_POSITION;
        HomeFragment homeFragment = this.fragment;
        homeFragment.getClass();
        return Unit.INSTANCE;
    }
}
