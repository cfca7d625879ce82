/*
 * Lifecycle callback that registers itself with its fragment on construction. On start and on
 * resume it asks the manager to act when pendingCallbacks is not empty, and onResume also sets
 * active. onStop clears active and detaches this listener from the manager under the shared lock.
 */
package api.internal.connection;

import com.google.android.gms.common.util.VisibleForTesting;

public final class LifecycleListener extends LifecycleCallback {
    public final GoogleApiManager manager;
    public final s.d_2 pendingCallbacks = new s.d_2<>();

    @VisibleForTesting
    public LifecycleListener(LifecycleFragment lifecycleFragment, GoogleApiManager googleApiManager) {
        super(lifecycleFragment);
        // reads the shared instance; the value is not used
        Object sharedInstance = ca.e_2.c;
        manager = googleApiManager;
        // Registering here means callbacks can arrive as soon as construction finishes.
        lifecycleFragment.addCallback(this);
    }

    @Override
    public final void onStart() {
        if (!pendingCallbacks.isEmpty()) {
            manager.notifyLifecycle(this);
        }
    }

    @Override
    public final void onResume() {
        active = true;
        if (!pendingCallbacks.isEmpty()) {
            manager.notifyLifecycle(this);
        }
    }

    @Override
    public final void onStop() {
        active = false;
        GoogleApiManager googleApiManager = manager;
        synchronized (GoogleApiManager.lock) {
            // The identity check keeps a stopped listener that was already replaced from clearing
            // its successor's keys.
            if (googleApiManager.activeListener == this) {
                googleApiManager.activeListener = null;
                googleApiManager.activeListenerKeys.clear();
            }
        }
    }
}
