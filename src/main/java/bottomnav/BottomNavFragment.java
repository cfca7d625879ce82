/*
 * Builds one Hilt FragmentComponentManager per fragment on first use, exposes its generated
 * component to Hilt, and routes default view-model creation through Hilt's fragment factory;
 * subclasses supply inject().
 */
package bottomnav;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of the screens shown with the bottom navigation (RootFragment shows the bar for them). It
 * holds the Hilt fragment component and gives Hilt's view-model factory; the Hilt bases that
 * extend it wrap the context and inject their fragment in {@link #inject()}.
 */
public abstract class BottomNavFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * This is the simple name of the runtime subclass, so each screen logs under its own class
     * name.
     */
    public final String logTag = getClass().getSimpleName();

    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    public abstract void inject();

    @Override
    public final FragmentComponentManager componentManager() {
        // The volatile field lets this unlocked check see a fully built manager, and the second
        // check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps Fragment's default factory, which still creates the view models
        // that Hilt does not inject.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
