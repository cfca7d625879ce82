/*
 * Opens the "pref_engineer" shared preferences in private mode (0) from the stored context, and
 * returns null when that context is null.
 */
package app.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class EngineerPrefsProvider {
	public final Context context;

	public EngineerPrefsProvider(Application context) {
		this.context = context;
	}

	public final SharedPreferences getEngineerPreferences() {
		Context context = this.context;
		if (context != null) {
			return context.getSharedPreferences("pref_engineer", 0);
		}
		return null;
	}
}
