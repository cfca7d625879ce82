package channel.coroutines;

import androidx.lifecycle.MutableLiveData;

import com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel;

import app.config.Logger;

import kf.k_2;
import kf.q_2;

import pi.d0_2;

import wf.p_2;

@qf.e_2(c = "com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel$isNeedReload$1", f = "ChannelViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChannelNeedReloadUpdate extends qf.i_2 implements p_2 {
    // This is a boxed Boolean. TokenPairConsumer always passes true or false, but the constructor
    // itself accepts null.
    public final Boolean needLoadAgain;
    public final ChannelViewModel viewModel;

    public ChannelNeedReloadUpdate(ChannelViewModel channelViewModel, Boolean needLoadAgain, of.d_2<? super ChannelNeedReloadUpdate> continuation) {
        super(2, (of.d_2) continuation);
        this.viewModel = channelViewModel;
        this.needLoadAgain = needLoadAgain;
    }

    @Override
    public final of.d_2<q_2> a(Object obj, of.d_2<?> continuation) {
        ChannelViewModel channelViewModel = this.viewModel;
        Boolean needLoadAgain = this.needLoadAgain;
        // The fields are copied into a new instance so each continuation gets its own run of the
        // body.
        return (of.d_2<q_2>) (of.d_2) new ChannelNeedReloadUpdate(channelViewModel, needLoadAgain, (of.d_2) continuation);
    }

    @Override
    public final Object q(Object scope, Object continuation) {
        // Builds a new instance for the scope and runs its body immediately with the unit value.
        return ((ChannelNeedReloadUpdate) (Object) a((d0_2) scope, (of.d_2) continuation)).w(q_2.a);
    }

    @Override
    public final Object w(Object obj) {
        pf.a_2 suspended = pf.a_2.COROUTINE_SUSPENDED;
        k_2.b(obj);
        MutableLiveData<Boolean> mutableLiveData = this.viewModel._isNeedReload;
        Boolean needLoadAgain = this.needLoadAgain;
        // needLoadAgain is posted exactly as received, including null if it was given.
        mutableLiveData.j(needLoadAgain);
        Logger.logDebug("ChannelViewModel: _isNeedReload setValue: " + needLoadAgain);
        return q_2.a;
    }
}
