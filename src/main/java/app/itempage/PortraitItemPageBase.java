/*
 * Gives the portrait item page fragment its Hilt wiring. Attaching builds a single component
 * ContextWrapper and injects the fragment once through PortraitFragmentCallback.visit. getContext
 * returns that same wrapper, and onGetLayoutInflater clones the inflater into it, so inflated
 * views and callers see the component context.
 */
package app.itempage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bottomnav.BottomNavFragment;

import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class PortraitItemPageBase extends BottomNavFragment {
    public ContextWrapper fragmentContextWrapper;
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.fragmentContextWrapper;
        // A re-attach passes only when the cached wrapper resolves to the same activity; retaining
        // the fragment across activities trips the check.
        boolean z = fragmentContextWrapper == null
                || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity;
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        return of.cloneInContext(FragmentComponentManager.createContextWrapper(of, this));
    }

    @Override
    public final void inject() {
        // The guard makes the two onAttach overloads, which both call inject, inject only once.
        if (!this.injected) {
            this.injected = true;
            ((PortraitFragmentCallback) generatedComponent()).visit((PortraitItemPageFragment) this);
        }
    }

    public final void ensureContextWrapper() {
        // The wrapper is made once and reused across later attaches, which the activity check in
        // onAttach relies on.
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null) {
            // Once detached, getContext returns null unless the flag recorded at wrapper creation
            // was true; in that case the cached wrapper is still returned.
            if (!this.hasParentContext) {
                return null;
            }
        }
        ensureContextWrapper();
        return this.fragmentContextWrapper;
    }
}
