/*
 * Reacts to the home dirty flag. Each value is logged with the fragment's tag; true puts the
 * fragment into its loading state, and false does nothing else.
 */
package app.home;

import com.zentevia.calritia.fragment.homepage.HomeFragment;

import app.config.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeDirtyObserver
extends Lambda
implements Function1 {
    public final HomeFragment fragment;

    public HomeDirtyObserver(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object object) {
        Boolean bl = (Boolean)object;
        int n = HomeFragment.NO_POSITION;
        HomeFragment homeFragment = this.fragment;
        Logger.logVerboseWithLabel("HomeDirty initializeHome " + bl, homeFragment.logTag);
        // The null check comes after the log call, so a null flag is logged first and only then
        // throws NullPointerException.
        Intrinsics.checkNotNull(bl);
        if (bl.booleanValue()) {
            homeFragment.showLoadingState();
        }
        return Unit.INSTANCE;
    }
}
