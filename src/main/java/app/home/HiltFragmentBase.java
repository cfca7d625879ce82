/*
 * Hilt plumbing for the home fragment. On attach it wraps the fragment's context in a Hilt context
 * wrapper and then injects the fragment once through HomeFragmentInjector. getContext and the
 * layout inflater both hand out the wrapped context, so inflated views and lookups see the
 * fragment's component.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.zentevia.calritia.fragment.homepage.HomeFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import bottomnav.BottomNavFragment;

public abstract class HiltFragmentBase extends BottomNavFragment {
        public ContextWrapper contextWrapper;
        public boolean hasParentContext;
        public boolean injected = false;

        @Override
        public final void onAttach(Activity activity) {
            super.onAttach(activity);
            ContextWrapper vcmFragmentContextWrapper = this.contextWrapper;
            // The wrapper is created once and kept, so attaching again with a wrapper tied to a
            // different activity fails this check with IllegalStateException.
            Preconditions.checkState(
                    vcmFragmentContextWrapper == null || FragmentComponentManager.findActivity(vcmFragmentContextWrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            this.ensureContextWrapper();
            this.inject();
        }

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);
            this.ensureContextWrapper();
            this.inject();
        }

        @Override
        public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
            return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
        }

        @Override
        public final Context getContext() {
            // If there is no base context and hasParentContext is false, the fragment reports no
            // context instead of building a wrapper around null.
            if (super.getContext() == null && !this.hasParentContext) {
                return null;
            }
            this.ensureContextWrapper();
            return this.contextWrapper;
        }

        @Override
        public final void inject() {
            // The injected flag means repeated onAttach calls inject only once. The cast requires
            // the concrete subclass to be HomeFragment.
            if (!this.injected) {
                this.injected = true;
                ((HomeFragmentInjector) this.generatedComponent()).injectFragment((HomeFragment) this);
            }
        }

        public final void ensureContextWrapper() {
            if (this.contextWrapper == null) {
                this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                // hasParentContext records whether the fragment getContext fix is disabled. That
                // decides whether getContext still returns the wrapper once the base context is
                // gone.
                this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            }
        }
    }
