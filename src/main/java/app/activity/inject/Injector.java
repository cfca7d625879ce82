/*
 * Hilt entry point, installed in the activity component, that injects the fields of MainActivity.
 */
package app.activity.inject;

import com.zentevia.calritia.activity.MainActivity;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface Injector {
    void inject(MainActivity activity);
}
