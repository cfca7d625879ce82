/*
 * Maps login-status updates onto the search view model's loading flag. Each token and status pair
 * is logged with the token masked. isLoading is then posted true only when the status is Refresh,
 * so every other status, null included, clears it.
 */
package app.calritia.viewmodelsupport;

import auth.LoginStatus;
import com.zentevia.calritia.viewmodel.SearchTagViewModel;
import app.config.Logger;

public final class SearchTagTokenListener implements androidx.core.util.Consumer<kotlin.Pair<String, LoginStatus>> {
	public final SearchTagViewModel viewModel;

	public SearchTagTokenListener(SearchTagViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(kotlin.Pair<String, LoginStatus> value) {
		kotlin.Pair pairData = value;
		SearchTagViewModel viewModel = this.viewModel;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pairData, "pairData");
		// Logs "null" or "<hidden>" only, so the token text never appears in output.
		String token = pairData.getFirst() == null ? "null" : "<hidden>";
		Object loginStatus = pairData.getSecond();
		Logger.logDebugWithLabel("token " + token + "\n" +
				"user login status " + loginStatus, "SearchTagViewModel");

		// An identity comparison on the enum constant, so a null status gives false rather than
		// throwing.
		Boolean isRefresh = loginStatus == LoginStatus.Refresh;

		// Posted through LiveData, so accept may be called from any thread.
		viewModel.isLoading.postValue(isRefresh);
	}
}
