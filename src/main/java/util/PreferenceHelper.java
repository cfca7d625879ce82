/*
 * Hands out one shared instance, whose getPreferences looks up the private "pref_app" store
 * through AppServiceLocator's application on each call.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppServiceLocator;

/**
 * The app's general preferences ("pref_app", e.g. ITEM_PAGE_OPEN: how often an item page was
 * opened), or null before the application is set.
 */
public final class PreferenceHelper {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        Context context = AppServiceLocator.application;
        // The result is null until AppServiceLocator.application is set, so callers must check it.
        return context != null ? context.getSharedPreferences("pref_app", Context.MODE_PRIVATE) : null;
    }
}
