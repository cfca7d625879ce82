package channel.coroutines;

import com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel;

import app.config.Logger;

import login.LoginState;

import app.util.arrays.k_2;

public final class TokenPairConsumer implements ue.b_2 {

    public final ChannelViewModel viewModel;

    public TokenPairConsumer(ChannelViewModel channelViewModel) {
        this.viewModel = channelViewModel;
    }

    @Override
    public final void a(Object obj) {
        kf.i_2 pairData = (kf.i_2) obj;
        ChannelViewModel viewModel = this.viewModel;
        k_2.f(viewModel, "this$0");
        k_2.f(pairData, "pairData");
        Object loginState = pairData.w;
        // Only the login state is logged here, never the token.
        Logger.logDebugWithLabel("tokenSubscribe: token: [redacted]\nuser login status: " + loginState, "ChannelViewModel");
        // A reload is asked for only when the state is Refresh. Any other state, null included,
        // posts false.
        Boolean needLoadAgain = loginState == LoginState.Refresh;
        b1.a_2.x(ja.a_2.p(viewModel), null, null, new ChannelNeedReloadUpdate(viewModel, needLoadAgain, null), 3);
    }
}
