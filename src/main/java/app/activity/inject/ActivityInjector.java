/*
 * Injects the activity's dependencies the first time a context becomes available, through the
 * activity's generated component and the Injector entry point.
 */
package app.activity.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zentevia.calritia.activity.MainActivity;

public final class ActivityInjector implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ActivityInjector(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected flag is set before injecting, so a second context callback does not inject
        // the activity again.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((Injector) this.activity.generatedComponent()).inject((MainActivity) this.activity);
        }
    }
}
