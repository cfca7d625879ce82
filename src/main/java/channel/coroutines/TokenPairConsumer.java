/*
 * Reacts to each token and login status pair by logging the status, with the token kept out of the
 * log, and launching ChannelNeedReloadUpdate in the view model's scope. The launched coroutine
 * then sets _isNeedReload to true when the status is Refresh and to false for any other status.
 */
package channel.coroutines;

import com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel;

import app.config.Logger;

import auth.LoginStatus;

public final class TokenPairConsumer implements androidx.core.util.Consumer<kotlin.Pair<String, LoginStatus>> {

    public final ChannelViewModel viewModel;

    public TokenPairConsumer(ChannelViewModel channelViewModel) {
        this.viewModel = channelViewModel;
    }

    @Override
    public final void accept(kotlin.Pair<String, LoginStatus> obj) {
        kotlin.Pair pairData = obj;
        ChannelViewModel viewModel = this.viewModel;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pairData, "pairData");
        Object loginState = pairData.getSecond();
        Logger.logDebugWithLabel("tokenSubscribe: token: [redacted]\nuser login status: " + loginState, "ChannelViewModel");
        // This is an identity comparison: a Refresh status gives true, while any other status or a
        // null second element gives false.
        Boolean needLoadAgain = loginState == LoginStatus.Refresh;
        // The returned Job is not kept, so this update is bound only to the view model scope's
        // lifetime.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChannelNeedReloadUpdate(viewModel, needLoadAgain, null));
    }
}
