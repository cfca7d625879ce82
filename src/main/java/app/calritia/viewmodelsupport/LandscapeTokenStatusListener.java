/*
 * Handles token and login-status pairs for the landscape item page. It logs each pair with the
 * token masked. When the status maps to case 1 of the switch table, it clears the view model's
 * active flag; other statuses change nothing.
 */
package app.calritia.viewmodelsupport;

import auth.LoginStatus;
import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;
import app.config.Logger;

public final class LandscapeTokenStatusListener implements androidx.core.util.Consumer<kotlin.Pair<String, LoginStatus>> {
	public final LandscapeItemPageViewModel viewModel;

	public LandscapeTokenStatusListener(LandscapeItemPageViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(kotlin.Pair<String, LoginStatus> value) {
		kotlin.Pair pairData = (kotlin.Pair) value;
		String str = LandscapeItemPageViewModel.logTag;
		LandscapeItemPageViewModel viewModel = this.viewModel;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pairData, "pairData");
		// Logs only "null" or "<hidden>", so the token text never appears in output.
		String token = pairData.getFirst() == null ? "null" : "<hidden>";
		Object loginStatus = pairData.getSecond();
		Logger.logDebugWithLabel("token " + token + "\n" +
				"user login status " + loginStatus, "LandscapeItemPageViewModel");
		LoginStatus status = (LoginStatus) loginStatus;
		// StatusSwitchMap translates the ordinal to a case number; which status clears active is
		// decided by that table.
		switch (LandscapeItemPageViewModel.StatusSwitchMap.$SwitchMap$auth$LoginStatus[status.ordinal()]) {
			case 1:
				// A plain field write rather than a LiveData post, so observers are not notified
				// and the write happens on whichever thread called accept.
				viewModel.active = false;
				break;
			default:
				break;
		}
	}
}
