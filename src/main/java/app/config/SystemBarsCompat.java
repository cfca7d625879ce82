/*
 * Thin wrappers over API 30 calls on a WindowInsetsController and an ActivityManager.
 */
package app.config;

import android.app.ActivityManager;
import android.view.WindowInsetsController;

import java.util.List;

public final class SystemBarsCompat {

	// Clears APPEARANCE_LIGHT_NAVIGATION_BARS (16)
	public static void setLightNavigationBars(WindowInsetsController controller) {
		controller.setSystemBarsAppearance(0, 16);
	}

	public static List getProcessExitReasons(ActivityManager activityManager) {
		// A null package, pid 0 and maximum 0 request every recorded exit reason for this app's
		// own package.
		return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
	}
}
