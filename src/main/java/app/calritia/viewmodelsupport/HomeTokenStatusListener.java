package app.calritia.viewmodelsupport;

import auth.LoginStatus;
import com.zentevia.calritia.viewmodel.HomeViewModel;
import app.config.Logger;

/**
 * Forwards token and login-status pairs to the home view model.
 */
public final class HomeTokenStatusListener implements ue.b_2 {
	public final HomeViewModel viewModel;

	public HomeTokenStatusListener(HomeViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void a(Object value) {
		kf.i_2 pairData = (kf.i_2) value;
		HomeViewModel viewModel = this.viewModel;
		xf.k_2.f(viewModel, "this$0");
		xf.k_2.f(pairData, "pairData");
		// Only whether a token exists is logged, never its value.
		String token = pairData.v == null ? "null" : "<hidden>";
		Object loginStatus = pairData.w;
		Logger.logDebugWithLabel("token " + token + "\n" +
				"user login status " + loginStatus, "HomeViewModel");
		LoginStatus status = (LoginStatus) loginStatus;
		Logger.logVerboseWithLabel("HomeDirty processTokenStatusUpdate " + status, "HomeViewModel");
		// Only the first mapped status raises the network error flag; every other status leaves it
		// unchanged.
		switch (HomeViewModel.StatusSwitchMap.$SwitchMap$auth$LoginStatus[status.ordinal()]) {
			case 1:
				viewModel.networkErrorStatus.k(Boolean.TRUE);
				break;
			default:
				break;
		}
	}
}
