/*
 * A coroutine body that writes a captured reload flag into the view model's _isNeedReload LiveData
 * and logs it. TokenPairConsumer launches it in the view model's scope. create copies the captured
 * view model and flag onto a new instance for each continuation, and invoke runs invokeSuspend on
 * that copy. The body never suspends and returns Unit.
 */
package channel.coroutines;

import androidx.lifecycle.MutableLiveData;

import com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel;

import app.config.Logger;




@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel$isNeedReload$1", f = "ChannelViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChannelNeedReloadUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Boxed Boolean; TokenPairConsumer sets it to true only when the login status is Refresh and
    // false otherwise.
    public final Boolean needLoadAgain;
    public final ChannelViewModel viewModel;

    public ChannelNeedReloadUpdate(ChannelViewModel channelViewModel, Boolean needLoadAgain, kotlin.coroutines.Continuation<? super ChannelNeedReloadUpdate> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = channelViewModel;
        this.needLoadAgain = needLoadAgain;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        ChannelViewModel channelViewModel = this.viewModel;
        Boolean needLoadAgain = this.needLoadAgain;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ChannelNeedReloadUpdate(channelViewModel, needLoadAgain, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ChannelNeedReloadUpdate) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the resumed result is rethrown here, before the LiveData is
        // touched.
        kotlin.ResultKt.throwOnFailure(obj);
        MutableLiveData<Boolean> mutableLiveData = this.viewModel._isNeedReload;
        Boolean needLoadAgain = this.needLoadAgain;
        // setValue must run on the main thread, and the launch in TokenPairConsumer relies on the
        // view model scope's default main dispatcher for that.
        mutableLiveData.setValue(needLoadAgain);
        Logger.logDebug("ChannelViewModel: _isNeedReload setValue: " + needLoadAgain);
        return kotlin.Unit.INSTANCE;
    }
}
