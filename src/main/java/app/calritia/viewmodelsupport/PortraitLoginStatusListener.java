/*
 * Listens for token and login status pairs, logs both under the view model's tag, and clears the
 * view model's logged-in flag for one status.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import app.config.Logger;
import auth.LoginStatus;

/**
 * Receives a pair of token and login status and clears the view model's logged-in flag for the
 * status mapped to case 1 (a logout).
 */
public final class PortraitLoginStatusListener implements androidx.core.util.Consumer<kotlin.Pair<String, LoginStatus>> {
    public final PortraitItemPageViewModel viewModel;

    public PortraitLoginStatusListener(PortraitItemPageViewModel portraitItemPageViewModel) {
        this.viewModel = portraitItemPageViewModel;
    }

    @Override
    public final void accept(kotlin.Pair<String, LoginStatus> o) {
        kotlin.Pair pair = (kotlin.Pair) o;
        PortraitItemPageViewModel portraitItemPageViewModel = this.viewModel;
        // Throws if the pair is null, before anything is logged or changed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "pairData");
        String tag = PortraitItemPageViewModel.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("token ");
        sb.append(pair.getFirst());
        sb.append("\nuser login status ");
        sb.append(pair.getSecond());
        // Each notification is logged, whether or not the flag changes.
        Logger.log(sb.toString(), "PortraitItemPageViewModel");
        // When the status's switch-map entry is 1, the ternary yields null and the flag is set
        // false; any other entry yields 1 and leaves the flag as it was. A null status throws on
        // ordinal().
        if ((PortraitItemPageViewModel.WhenMappings.$SwitchMap$auth$LoginStatus[((LoginStatus) pair.getSecond()).ordinal()] != 1 ? 1 : null) == null) {
            portraitItemPageViewModel.isLoggedIn = false;
        }
    }
}
