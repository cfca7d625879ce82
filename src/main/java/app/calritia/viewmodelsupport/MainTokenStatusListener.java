/*
 * Forwards every login status to the main view model. Each token and status pair is logged with
 * the token masked, and the status, whatever its value and including null, is posted to
 * loginStatusLiveData with no filtering.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.MainViewModel;
import app.config.Logger;

public final class MainTokenStatusListener implements androidx.core.util.Consumer<kotlin.Pair<String, auth.LoginStatus>> {
	public final MainViewModel viewModel;

	public MainTokenStatusListener(MainViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(kotlin.Pair<String, auth.LoginStatus> value) {
		kotlin.Pair pairData = (kotlin.Pair) value;
		MainViewModel viewModel = this.viewModel;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pairData, "pairData");
		// Only whether a token exists is logged: a null token shows "null", any other shows
		// "<hidden>".
		String token = pairData.getFirst() == null ? "null" : "<hidden>";
		// Kept as Object because the status is only logged and posted, never switched on, so no
		// LoginStatus cast is needed.
		Object loginStatus = pairData.getSecond();
		Logger.logDebugWithLabel("token " + token + "\n" +
				"user login status " + loginStatus, "MainViewModel");
		((androidx.lifecycle.MutableLiveData) viewModel.loginStatusLiveData).postValue(loginStatus);
	}
}
