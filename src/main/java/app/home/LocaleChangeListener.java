/*
 * Applies the app's language choice through AppCompat per-app locales. The default option sets an
 * empty locale list, which makes the app follow the system languages, and a chosen locale becomes
 * a one-item list.
 */
package app.home;

import androidx.appcompat.app.AppCompatDelegate;

import app.config.LocaleSettings;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public final class LocaleChangeListener
implements LocaleSettings.LocaleCallback {
    @Override
    public final void onDefaultLocale() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }

    @Override
    public final void onLocaleSelected(Locale locale) {
        Locale[] localeArray = new Locale[]{locale};
        LocaleListCompat localeList = LocaleListCompat.create(localeArray);
        AppCompatDelegate.setApplicationLocales(localeList);
    }
}
