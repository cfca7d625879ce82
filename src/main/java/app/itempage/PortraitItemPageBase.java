package app.itempage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.BottomNavFragment;

import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for the portrait item page, the same as the landscape one apart from its injector.
 */
public abstract class PortraitItemPageBase extends BottomNavFragment {
    public ViewComponentManager$FragmentContextWrapper fragmentContextWrapper;
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        super.E(activity);
        ViewComponentManager$FragmentContextWrapper fragmentContextWrapper = this.fragmentContextWrapper;
        // Re-attaching with a different activity fails the check, as retained Hilt fragments are
        // not allowed.
        boolean z = fragmentContextWrapper == null
                || dagger.hilt.android.internal.managers.f_2.c(fragmentContextWrapper) == activity;
        com.google.android.gms.internal.pal.p_2.a(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Guarded so the two attach paths inject only once.
        if (!this.injected) {
            this.injected = true;
            ((PortraitFragmentCallback) b()).visit((PortraitItemPageFragment) this);
        }
    }

    public final void ensureContextWrapper() {
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = new ViewComponentManager$FragmentContextWrapper(super.p(), this);
            this.hasParentContext = je.a_2.a(super.p());
        }
    }

    @Override
    public final Context p() {
        // The wrapper is kept after the base context goes null when a parent context was seen.
        if (super.p() == null) {
            if (!this.hasParentContext) {
                return null;
            }
        }
        ensureContextWrapper();
        return this.fragmentContextWrapper;
    }
}
