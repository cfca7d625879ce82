package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import app.config.Logger;
import login.LoginStatus;

/**
 * Receives a pair of token and login status and clears the view model's logged-in flag for every
 * status except the one mapped to case 1.
 */
public final class PortraitLoginStatusListener implements ue.b_2 {
    public final PortraitItemPageViewModel viewModel;

    public PortraitLoginStatusListener(PortraitItemPageViewModel portraitItemPageViewModel) {
        this.viewModel = portraitItemPageViewModel;
    }

    @Override
    public final void a(Object o) {
        kf.i_2 pair = (kf.i_2) o;
        PortraitItemPageViewModel portraitItemPageViewModel = this.viewModel;
        xf.k_2.f(pair, "pairData");
        String tag = PortraitItemPageViewModel.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("token ");
        sb.append(pair.v);
        sb.append("\nuser login status ");
        sb.append(pair.w);
        Logger.log(sb.toString(), "PortraitItemPageViewModel");
        // The switch map translates the status ordinal to a case index, so any case other than 1
        // leaves isLoggedIn untouched.
        if ((PortraitItemPageViewModel.WhenMappings.$SwitchMap$login$LoginStatus[((LoginStatus) pair.w).ordinal()] != 1 ? 1 : null) == null) {
            portraitItemPageViewModel.isLoggedIn = false;
        }
    }
}
