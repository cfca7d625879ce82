package app.itempage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.BottomNavFragment;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for the landscape item page; it wraps the context and runs injection once.
 */
public abstract class LandscapeItemPageBase extends BottomNavFragment {
    public ViewComponentManager$FragmentContextWrapper fragmentContextWrapper;
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        super.E(activity);
        String str = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        ViewComponentManager$FragmentContextWrapper fragmentContextWrapper = this.fragmentContextWrapper;
        // A second attach must carry the same activity as the wrapper already built; a retained
        // fragment would fail this check.
        boolean z = fragmentContextWrapper == null
                || dagger.hilt.android.internal.managers.f_2.c(fragmentContextWrapper) == activity;
        com.google.android.gms.internal.pal.p_2.a(z, str);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater of = super.L(savedInstanceState);
        return of.cloneInContext(new ViewComponentManager$FragmentContextWrapper(of, this));
    }

    @Override
    public final void inject() {
        // The flag stops a second injection when both attach overloads run.
        if (!this.injected) {
            this.injected = true;
            ((LandscapeItemPageInjector) b()).injectLandscapeItemPageFragment((LandscapeItemPageFragment) this);
        }
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once, and whether a parent context exists is noted at that time.
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = new ViewComponentManager$FragmentContextWrapper(super.p(), this);
            this.hasParentContext = je.a_2.a(super.p());
        }
    }

    @Override
    public final Context p() {
        // A null base context still yields the wrapper if a parent context was seen when it was
        // built.
        if (super.p() == null) {
            if (!this.hasParentContext) {
                return null;
            }
        }
        ensureContextWrapper();
        return this.fragmentContextWrapper;
    }
}
