package app.home;

import android.os.LocaleList;

import appcompat.AppCompatDelegate;

import app.config.LocaleSettings;

import localelist.LocaleListCompat;
import localelist.LocaleListPlatformWrapper;

import java.util.Locale;

public final class LocaleChangeListener
implements LocaleSettings.LocaleCallback {
    @Override
    public final void onDefaultLocale() {
        // Passing the empty list clears the app-specific locale, so the default locale applies.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.EMPTY);
    }

    @Override
    public final void onLocaleSelected(Locale locale) {
        // The selected locale becomes a one-element list wrapped around the platform list type.
        Locale[] localeArray = new Locale[]{locale};
        LocaleListCompat localeListCompat = LocaleListCompat.EMPTY;
        LocaleList wrapped = LocaleListCompat.Api24Impl.createLocaleList(localeArray);
        LocaleListCompat localeList = new LocaleListCompat(new LocaleListPlatformWrapper(wrapped));
        AppCompatDelegate.setApplicationLocales(localeList);
    }
}
