/*
 * Turns a locale choice from LocaleDialog into a LocaleCallback call: the second argument's data
 * is read as a Locale, and null data selects the default option.
 */
package app.config;

import java.util.Locale;

import app.home.LocaleChangeListener;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocaleSelectionHandler extends Lambda implements Function2 {
	public final LocaleSettings.LocaleCallback callback;

	public LocaleSelectionHandler(LocaleChangeListener localeChangeListener) {
		super(2);
		this.callback = localeChangeListener;
	}

	@Override
    public final Object invoke(Object obj, Object obj2) {
		// The first argument is ignored; only the selected item matters.
		LocaleDialog.SelectionItem it = (LocaleDialog.SelectionItem) obj2;
		Locale locale = (Locale) it.data;
		LocaleSettings.LocaleCallback callback = this.callback;
		if (locale != null) {
			callback.onLocaleSelected(locale);
		} else {
			callback.onDefaultLocale();
		}
		return Unit.INSTANCE;
	}
}
