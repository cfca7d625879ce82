/*
 * Hands out preference helpers built from the static application, which must be assigned before
 * use; getEngineerPrefsProvider returns null without it, whereas getUserTokenStore passes the null
 * on.
 */
package app.config;

import android.app.Application;

public final class AppServiceLocator {
	public static Application application;
	public static final AppServiceLocator INSTANCE = new AppServiceLocator();

	public static EngineerPrefsProvider getEngineerPrefsProvider() {
		Application app = application;
		if (app != null) {
			return new EngineerPrefsProvider(app);
		}
		return null;
	}

	public static UserTokenStore getUserTokenStore() {
		return new UserTokenStore(application);
	}
}
