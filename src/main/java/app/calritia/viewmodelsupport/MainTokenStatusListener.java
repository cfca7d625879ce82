package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.MainViewModel;
import app.config.Logger;

/**
 * Passes each login status on to the main view model's live data.
 */
public final class MainTokenStatusListener implements ue.b_2 {
	public final MainViewModel viewModel;

	public MainTokenStatusListener(MainViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void a(Object value) {
		kf.i_2 pairData = (kf.i_2) value;
		MainViewModel viewModel = this.viewModel;
		xf.k_2.f(viewModel, "this$0");
		xf.k_2.f(pairData, "pairData");
		// Only whether a token exists is logged, never its value.
		String token = pairData.v == null ? "null" : "<hidden>";
		Object loginStatus = pairData.w;
		Logger.logDebugWithLabel("token " + token + "\n" +
				"user login status " + loginStatus, "MainViewModel");
		((androidx.lifecycle.f0_2) viewModel.loginStatusLiveData).k(loginStatus);
	}
}
