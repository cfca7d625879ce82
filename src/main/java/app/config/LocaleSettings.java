package app.config;

import android.os.LocaleList;

import java.util.Locale;

import locale.LocaleListCompat;
import locale.LocaleListPlatformWrapper;

public final class LocaleSettings {
	/**
	 * Lists the supported locales in fixed order: US English, Taiwan Chinese and Indonesian.
	 */
	public static final LocaleListCompat localeManager;

	public interface LocaleCallback {
		void onDefaultLocale();

		void onLocaleSelected(Locale locale);
	}

	static {
		LocaleList localeList = LocaleListCompat.Api24Impl.createLocaleList(Locale.US, Locale.TAIWAN, new Locale("id", "ID"));
		localeManager = new LocaleListCompat(new LocaleListPlatformWrapper(localeList));
	}
}
