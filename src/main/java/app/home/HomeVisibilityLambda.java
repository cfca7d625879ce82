/*
 * Boolean observer that unboxes each value and passes it to the fragment's showErrorState, so true
 * and false both reach that method. A null value throws NullPointerException before the fragment
 * is touched.
 */
package app.home;

import com.zentevia.calritia.fragment.homepage.HomeFragment;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeVisibilityLambda
extends Lambda
implements Function1 {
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
        int n = HomeFragment.NO_POSITION;
        HomeFragment homeFragment = this.fragment;
        homeFragment.showErrorState(bl);
        return Unit.INSTANCE;
    }
}
