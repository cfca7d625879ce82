package app.config;

import java.util.Locale;

import app.home.LocaleChangeListener;
import app.util.arrays.Lambda;
import core.Unit;
import functions.Function2;

/**
 * Forwards a picked dialog item to the callback; an item with a null locale means the device
 * default was chosen.
 */
public final class LocaleSelectionHandler extends Lambda implements Function2 {
	public final LocaleSettings.LocaleCallback callback;

	public LocaleSelectionHandler(LocaleChangeListener localeChangeListener) {
		super(2);
		this.callback = localeChangeListener;
	}

	@Override
    public final Object invoke(Object obj, Object obj2) {
		// The first argument is ignored; only the selected item is read.
		LocaleDialog.Item it = (LocaleDialog.Item) obj2;
		Locale locale = (Locale) it.value;
		LocaleSettings.LocaleCallback callback = this.callback;
		if (locale != null) {
			callback.onLocaleSelected(locale);
		} else {
			callback.onDefaultLocale();
		}
		return Unit.INSTANCE;
	}
}
