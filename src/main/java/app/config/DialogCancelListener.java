/*
 * Forwards a dialog's cancel event to the owning LocaleDialog by invoking its onCancel function;
 * the DialogInterface argument is ignored.
 */
package app.config;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
	public final LocaleDialog owner;

	public DialogCancelListener(LocaleDialog localeDialog) {
		this.owner = localeDialog;
	}

	@Override
    public final void onCancel(DialogInterface dialogInterface) {
		this.owner.onCancel.invoke();
	}
}
