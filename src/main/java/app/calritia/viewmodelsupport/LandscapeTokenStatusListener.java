package app.calritia.viewmodelsupport;

import auth.LoginStatus;
import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;
import app.config.Logger;

/**
 * Watches login status for the landscape page view model.
 */
public final class LandscapeTokenStatusListener implements ue.b_2 {
	public final LandscapeItemPageViewModel viewModel;

	public LandscapeTokenStatusListener(LandscapeItemPageViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void a(Object value) {
		kf.i_2 pairData = (kf.i_2) value;
		String str = LandscapeItemPageViewModel.logTag;
		LandscapeItemPageViewModel viewModel = this.viewModel;
		xf.k_2.f(viewModel, "this$0");
		xf.k_2.f(pairData, "pairData");
		// Only whether a token exists is logged, never its value.
		String token = pairData.v == null ? "null" : "<hidden>";
		Object loginStatus = pairData.w;
		Logger.logDebugWithLabel("token " + token + "\n" +
				"user login status " + loginStatus, "LandscapeItemPageViewModel");
		LoginStatus status = (LoginStatus) loginStatus;
		// Only the first mapped status clears the active flag; no status ever sets it back here.
		switch (LandscapeItemPageViewModel.StatusSwitchMap.$SwitchMap$auth$LoginStatus[status.ordinal()]) {
			case 1:
				viewModel.active = false;
				break;
			default:
				break;
		}
	}
}
