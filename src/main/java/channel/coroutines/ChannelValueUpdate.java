package channel.coroutines;

import com.zentevia.calritia.api.model.Channel;
import com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel;

import app.config.Logger;

import kf.k_2;
import kf.q_2;

import pi.d0_2;

import wf.p_2;

@qf.e_2(c = "com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel$channel$1", f = "ChannelViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChannelValueUpdate extends qf.i_2 implements p_2 {
    public final Channel channel;
    public final ChannelViewModel viewModel;

    public ChannelValueUpdate(ChannelViewModel channelViewModel, Channel channel, of.d_2<? super ChannelValueUpdate> continuation) {
        super(2, (of.d_2) continuation);
        this.viewModel = channelViewModel;
        this.channel = channel;
    }

    @Override
    public final of.d_2<q_2> a(Object obj, of.d_2<?> continuation) {
        // Each call builds a new instance with the same view model and channel, so the update can
        // be started again with a new continuation.
        return (of.d_2<q_2>) (of.d_2) new ChannelValueUpdate(this.viewModel, this.channel, (of.d_2) continuation);
    }

    @Override
    public final Object q(Object scope, Object continuation) {
        // Builds a new instance for the scope and runs its body at once with the unit value.
        return ((ChannelValueUpdate) (Object) a((d0_2) scope, (of.d_2) continuation)).w(q_2.a);
    }

    @Override
    public final Object w(Object obj) {
        pf.a_2 suspended = pf.a_2.COROUTINE_SUSPENDED;
        k_2.b(obj);
        // The channel is set before logging, so the log shows the value just published.
        this.viewModel._channel.j(this.channel);
        Logger.logDebug("ChannelViewModel: _channel setValue: " + this.channel);
        return q_2.a;
    }
}
