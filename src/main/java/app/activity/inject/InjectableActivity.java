/*
 * Base activity that sets up Hilt injection by hand. The constructor registers an
 * ActivityInjector, so injection happens when the context becomes available. generatedComponent
 * lazily creates the ActivityComponentManager that supplies the component. onCreate and onDestroy
 * set up and clear the SavedStateHandleHolder used for view models, and the default view model
 * factory is wrapped with Hilt's activity factory.
 */
package app.activity.inject;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * The field is volatile so the double-checked creation in generatedComponent publishes a fully
     * built manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Guards the injection: ActivityInjector sets this flag before it injects, and skips injection
     * once the flag is true.
     */
    public boolean injected = false;

    public InjectableActivity() {
        // The listener is registered in the constructor so it is already in place when the
        // activity's context becomes available.
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As Hilt's generated activities do: view models get a SavedStateHandle through this holder.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null when the application is not a generated component manager, because
        // onCreate then never assigned it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // generatedComponent is called first so that the manager field is created before it is
        // returned.
        generatedComponent();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking on lock, so concurrent first calls create only one manager.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so view models are created through Hilt's activity-level
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }
}
