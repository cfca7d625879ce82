/*
 * A coroutine body that stores a captured Channel into the view model's _channel LiveData and logs
 * it. create binds a fresh copy to each continuation, and invoke runs invokeSuspend on that copy.
 * The body finishes without suspending by returning Unit.
 */
package channel.coroutines;

import com.zentevia.calritia.api.model.Channel;
import com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel;

import app.config.Logger;




@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel$channel$1", f = "ChannelViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChannelValueUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Channel channel;
    public final ChannelViewModel viewModel;

    public ChannelValueUpdate(ChannelViewModel channelViewModel, Channel channel, kotlin.coroutines.Continuation<? super ChannelValueUpdate> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = channelViewModel;
        this.channel = channel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ChannelValueUpdate(this.viewModel, this.channel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ChannelValueUpdate) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumed result before any state changes.
        kotlin.ResultKt.throwOnFailure(obj);
        // The Channel is passed as is, so observers of _channel receive this same object, and a
        // null channel is published as null.
        this.viewModel._channel.setValue(this.channel);
        // String concatenation uses the Channel's toString and prints "null" when no channel was
        // captured.
        Logger.logDebug("ChannelViewModel: _channel setValue: " + this.channel);
        return kotlin.Unit.INSTANCE;
    }
}
