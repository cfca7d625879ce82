package app.calritia.viewmodelsupport;

import auth.LoginStatus;
import com.zentevia.calritia.viewmodel.SearchTagViewModel;
import app.config.Logger;

/**
 * Shows a loading state while the login token is refreshing.
 */
public final class SearchTagTokenListener implements ue.b_2 {
	public final SearchTagViewModel viewModel;

	public SearchTagTokenListener(SearchTagViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void a(Object value) {
		kf.i_2 pairData = (kf.i_2) value;
		SearchTagViewModel viewModel = this.viewModel;
		xf.k_2.f(viewModel, "this$0");
		xf.k_2.f(pairData, "pairData");
		String token = pairData.v == null ? "null" : "<hidden>";
		Object loginStatus = pairData.w;
		Logger.logDebugWithLabel("token " + token + "\n" +
				"user login status " + loginStatus, "SearchTagViewModel");

		// Every other status clears the loading flag, so one refresh is never left showing as
		// loading.
		Boolean isRefresh = loginStatus == LoginStatus.Refresh;

		viewModel.isLoading.k(isRefresh);
	}
}
