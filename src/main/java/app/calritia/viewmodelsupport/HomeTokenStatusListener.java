/*
 * Reacts to token and login-status pairs for the home screen. It logs each pair with the token
 * masked. When the status maps to case 1 of the switch table, it posts TRUE to the view model's
 * networkErrorStatus; every other status is only logged.
 */
package app.calritia.viewmodelsupport;

import auth.LoginStatus;
import com.zentevia.calritia.viewmodel.HomeViewModel;
import app.config.Logger;

public final class HomeTokenStatusListener implements androidx.core.util.Consumer<kotlin.Pair<String, LoginStatus>> {
	public final HomeViewModel viewModel;

	public HomeTokenStatusListener(HomeViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(kotlin.Pair<String, LoginStatus> value) {
		kotlin.Pair pairData = (kotlin.Pair) value;
		HomeViewModel viewModel = this.viewModel;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pairData, "pairData");
		// Only whether a token exists reaches the log, never its text: a null token logs "null",
		// and any other value logs "<hidden>".
		String token = pairData.getFirst() == null ? "null" : "<hidden>";
		Object loginStatus = pairData.getSecond();
		Logger.logDebugWithLabel("token " + token + "\n" +
				"user login status " + loginStatus, "HomeViewModel");
		// The cast is unchecked against the pair's generic type, so a second element that is not a
		// LoginStatus fails here with ClassCastException. A null status fails one line later at
		// ordinal().
		LoginStatus status = (LoginStatus) loginStatus;
		Logger.logVerboseWithLabel("HomeDirty processTokenStatusUpdate " + status, "HomeViewModel");
		// The case number comes from StatusSwitchMap's lookup table, indexed by ordinal. Which
		// LoginStatus reaches case 1 is therefore set by that table, not by the enum's declaration
		// order.
		switch (HomeViewModel.StatusSwitchMap.$SwitchMap$auth$LoginStatus[status.ordinal()]) {
			case 1:
				// postValue may be called from any thread; LiveData hands the value to observers
				// on the main thread.
				viewModel.networkErrorStatus.postValue(Boolean.TRUE);
				break;
			default:
				break;
		}
	}
}
