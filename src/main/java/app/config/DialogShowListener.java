/*
 * Forwards a dialog's show event to the owning LocaleDialog's onShow function, ignoring which
 * DialogInterface fired it.
 */
package app.config;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
	public final LocaleDialog owner;

	public DialogShowListener(LocaleDialog localeDialog) {
		this.owner = localeDialog;
	}

	@Override
    public final void onShow(DialogInterface dialogInterface) {
		this.owner.onShow.invoke();
	}
}
