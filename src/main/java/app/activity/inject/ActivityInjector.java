package app.activity.inject;

import com.zentevia.calritia.activity.MainActivity;

/**
 * Runs member injection for the activity at most once, guarded by the injected flag on the
 * activity.
 */
public final class ActivityInjector implements d.b_2 {
    public final InjectableActivity activity;

    public ActivityInjector(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Flag is set before inject so a second call during injection does nothing.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((Injector) this.activity.b()).inject((MainActivity) this.activity);
        }
    }
}
