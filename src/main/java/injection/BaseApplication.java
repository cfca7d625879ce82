package injection;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The Hilt root. @HiltAndroidApp(Application.class) makes kapt generate Hilt_BaseApplication (an
 * Application that builds the singleton component), which this class extends; the application the
 * manifest names (CalriTiaApplication) extends this one and reaches its objects through entry points.
 */
@HiltAndroidApp(Application.class)
public abstract class BaseApplication extends Hilt_BaseApplication {
}
