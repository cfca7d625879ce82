/*
 * Gives the landscape item page fragment its Hilt wiring. On attach it builds one component-backed
 * ContextWrapper, then injects the fragment once through LandscapeItemPageInjector. getContext and
 * onGetLayoutInflater both hand out that wrapper, so views and callers see the component context
 * rather than the raw host.
 */
package app.itempage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bottomnav.BottomNavFragment;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class LandscapeItemPageBase extends BottomNavFragment {
    public ContextWrapper fragmentContextWrapper;
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        String str = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        ContextWrapper fragmentContextWrapper = this.fragmentContextWrapper;
        // A second attach passes only if the cached wrapper belongs to the same activity; a
        // fragment re-attached to another activity fails the state check.
        boolean z = fragmentContextWrapper == null
                || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity;
        Preconditions.checkState(z, str);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater of = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper makes the views inflated for this fragment receive
        // the component context.
        return of.cloneInContext(FragmentComponentManager.createContextWrapper(of, this));
    }

    @Override
    public final void inject() {
        // The flag makes injection run once, even though both onAttach overloads call it.
        if (!this.injected) {
            this.injected = true;
            ((LandscapeItemPageInjector) generatedComponent()).injectLandscapeItemPageFragment((LandscapeItemPageFragment) this);
        }
    }

    public final void ensureContextWrapper() {
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records the flag check result; getContext uses it to keep returning the wrapper
            // after the host context is gone.
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null) {
            if (!this.hasParentContext) {
                return null;
            }
        }
        ensureContextWrapper();
        return this.fragmentContextWrapper;
    }
}
