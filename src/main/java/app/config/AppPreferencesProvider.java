/*
 * Gives access to the "pref_ad" SharedPreferences through the application context kept at
 * construction.
 */
package app.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferencesProvider {

    public final Context context;

    public AppPreferencesProvider(Application application) {
        this.context = application;
    }

    public final SharedPreferences getAdPreferences() {
        Context context = this.context;
        SharedPreferences preferences;
        // Returns null instead of throwing when no context was given; mode 0 is
        // Context.MODE_PRIVATE.
        if (context != null) {
            preferences = context.getSharedPreferences("pref_ad", 0);
        } else {
            preferences = null;
        }
        return preferences;
    }

}
