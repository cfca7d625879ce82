package app.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import builder.ViewModelFactoryProvider;
import compat.BooleanHashHelper;
import component.GeneratedComponentManager;
import entry.ListPosition;
import viewmodel.HiltViewModelFactory;
import viewmodel.InternalFactoryFactory;
import viewmodel.ViewModelEntryPoint;

import java.util.Set;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in generatedComponent() sees a fully published manager.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        Z = true;
        // Attaching again with a different activity fails this check.
        ViewComponentManager$FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        com.google.android.gms.internal.pal.p_2.a(
                viewComponentManager$FragmentContextWrapper == null ||
                        dagger.hilt.android.internal.managers.f_2.c(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag keeps injection to one run, since both attach overloads may run.
        if (!injected) {
            injected = true;
            FragmentInjector injector = ((FragmentInjector) this.generatedComponent());
            // The cast throws ClassCastException unless this instance is a ChannelTabFragment,
            // even though the result is not used.
            ChannelTabFragment fragment = (ChannelTabFragment) this;
            injector.inject();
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
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the wrapper context.
        return layoutInflater.cloneInContext(
                new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the manager is created once under the lock, and later calls skip
        // the lock.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.b();
    }

    public final void initContextWrapper() {
        // The wrapper is created once, and isActivityContext is recorded at the same moment.
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(superContext, this);
            isActivityContext = BooleanHashHelper.check(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        ViewModelEntryPoint entrypoint = (ViewModelEntryPoint) ListPosition.getEntryPoint(ViewModelEntryPoint.class, this);
        InternalFactoryFactory factoryFactory = entrypoint.getInternalFactoryFactory();
        // These getClass() calls throw NullPointerException at once if either factory is null.
        factoryFactory.getClass();
        defaultFactory.getClass();
        ViewModelFactoryProvider componentBuilder = factoryFactory.componentBuilder;
        Set<String> keySet = factoryFactory.keySet;

        // The default factory is kept inside the Hilt factory, together with the key set and the
        // component builder.
        return new HiltViewModelFactory(keySet, defaultFactory, componentBuilder);
    }

    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    public boolean isActivityContext;

    @Override
    public final Context getContext() {
        // Returns null while no context is attached, unless isActivityContext was set when the
        // wrapper was made.
        if (super.getContext() == null && !isActivityContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
