/*
 * Defines the LocaleCallback contract and a fixed locale list of US English, Taiwan Chinese and
 * Indonesian, in that order.
 */
package app.config;

import java.util.Locale;

import androidx.core.os.LocaleListCompat;

public final class LocaleSettings {
	public static final LocaleListCompat localeManager;

	public interface LocaleCallback {
		void onDefaultLocale();

		void onLocaleSelected(Locale locale);
	}

	static {
		localeManager = LocaleListCompat.create(Locale.US, Locale.TAIWAN, new Locale("id", "ID"));
	}
}
