/*
 * Gives a fragment Hilt injection: it lazily builds a fragment component, wraps the host context
 * so views and getContext see that component, and injects the fragment once on first attach. Both
 * onAttach overloads call initContextWrapper before injecting, so the wrapper exists before
 * injected code can ask for the context. The default view model factory is also routed through
 * Hilt. Injection only completes for a ChannelTabFragment, because the instance is cast to that
 * type before being handed to the injector.
 */
package app.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first generatedComponent call with double-checked locking on lock; volatile
     * makes the new manager visible to other threads once assigned.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Injection must run at most once, and both onAttach overloads can run for one attach, so
     * whichever reaches the check first injects.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // Fails when the fragment is attached to a different activity from the one its existing
        // context wrapper was built for, since the wrapper would still point at the earlier
        // activity.
        Preconditions.checkState(
                viewComponentManager$FragmentContextWrapper == null ||
                        FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = ((FragmentInjector) this.generatedComponent());
            // The cast throws ClassCastException unless this instance is a ChannelTabFragment.
            ChannelTabFragment fragment = (ChannelTabFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = ((FragmentInjector) this.generatedComponent());
            ChannelTabFragment fragment = (ChannelTabFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapped context so views inflated for this fragment can
        // reach its component.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            // Records whether the library's getContext fix is disabled; getContext uses this to
            // decide whether to return the wrapper when the fragment has no base context.
            isActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The default factory is kept inside the Hilt factory, which makes the @HiltViewModel
        // view models.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    /**
     * Built once by initContextWrapper and reused afterwards; onAttach(Activity) compares the
     * activity behind it with the newly given one.
     */
    public ContextWrapper contextWrapper;

    public boolean isActivityContext;

    @Override
    public final Context getContext() {
        // With no base context and the fix enabled this returns null, as a detached fragment does;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !isActivityContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
