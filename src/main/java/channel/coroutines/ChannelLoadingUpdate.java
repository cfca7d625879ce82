package channel.coroutines;

import androidx.lifecycle.MutableLiveData;

import com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel;

import app.config.Logger;

import kf.k_2;
import kf.q_2;

import pi.d0_2;

import wf.p_2;

@qf.e_2(c = "com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel$isChannelLoading$1", f = "ChannelViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChannelLoadingUpdate extends qf.i_2 implements p_2 {
    public final boolean value;
    public final ChannelViewModel viewModel;

    public ChannelLoadingUpdate(ChannelViewModel channelViewModel, boolean value, of.d_2<? super ChannelLoadingUpdate> continuation) {
        super(2, (of.d_2) continuation);
        this.viewModel = channelViewModel;
        this.value = value;
    }

    @Override
    public final of.d_2<q_2> a(Object obj, of.d_2<?> continuation) {
        // A new instance carries the same view model and value for every new continuation.
        return (of.d_2<q_2>) (of.d_2) new ChannelLoadingUpdate(this.viewModel, this.value, (of.d_2) continuation);
    }

    @Override
    public final Object q(Object scope, Object continuation) {
        // Builds a new instance for the scope and runs its body straight away with the unit value.
        return ((ChannelLoadingUpdate) (Object) a((d0_2) scope, (of.d_2) continuation)).w(q_2.a);
    }

    @Override
    public final Object w(Object obj) {
        pf.a_2 suspended = pf.a_2.COROUTINE_SUSPENDED;
        k_2.b(obj);
        MutableLiveData<Boolean> mutableLiveData = this.viewModel._isChannelLoading;
        boolean value = this.value;
        // value is a primitive boolean, so the live data always receives true or false and never
        // null.
        mutableLiveData.j(value);
        Logger.logDebug("ChannelViewModel: _isChannelLoading setValue: " + value);
        return q_2.a;
    }
}
