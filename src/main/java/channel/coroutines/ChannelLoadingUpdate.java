/*
 * A coroutine body that publishes a captured loading flag to the view model's _isChannelLoading
 * LiveData and logs the new value. The coroutine machinery calls create to build a fresh copy
 * bound to a continuation, and invoke then runs invokeSuspend on that copy. The body never
 * suspends and returns Unit once the value is set.
 */
package channel.coroutines;

import androidx.lifecycle.MutableLiveData;

import com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel;

import app.config.Logger;




@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel$isChannelLoading$1", f = "ChannelViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChannelLoadingUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean value;
    public final ChannelViewModel viewModel;

    public ChannelLoadingUpdate(ChannelViewModel channelViewModel, boolean value, kotlin.coroutines.Continuation<? super ChannelLoadingUpdate> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = channelViewModel;
        this.value = value;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ChannelLoadingUpdate(this.viewModel, this.value, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ChannelLoadingUpdate) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure, so a failed resume never touches the
        // LiveData.
        kotlin.ResultKt.throwOnFailure(obj);
        MutableLiveData<Boolean> mutableLiveData = this.viewModel._isChannelLoading;
        boolean value = this.value;
        // MutableLiveData.setValue must be called on the main thread, so this coroutine has to be
        // started on a main dispatcher.
        mutableLiveData.setValue(value);
        Logger.logDebug("ChannelViewModel: _isChannelLoading setValue: " + value);
        return kotlin.Unit.INSTANCE;
    }
}
