package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import repository.ResourceRepository;

import java.util.Objects;

/**
 * Coroutine body that loads one program by resource id; it never suspends itself, returning the
 * service call's result directly.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchMainProgram$mainProgramResult$1", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class MainProgramResultCoroutine extends qf.i_2 implements wf.p_2 {
    public final PortraitItemPageViewModel viewModel;
    public final String resourceId;

    public MainProgramResultCoroutine(PortraitItemPageViewModel portraitItemPageViewModel, String str, of.d_2 continuation) {
        super(2, continuation);
        this.viewModel = portraitItemPageViewModel;
        this.resourceId = str;
    }

    @Override
    public final of.d_2<kf.q_2> a(Object obj, of.d_2<?> continuation) {
        // Each launch gets a fresh instance bound to the same view model and id, so one instance
        // is never run twice.
        return (of.d_2<kf.q_2>) (of.d_2) new MainProgramResultCoroutine(this.viewModel, this.resourceId, (of.d_2) continuation);
    }

    @Override
    public final Object q(Object coroutineScope, Object continuation) {
        return ((MainProgramResultCoroutine) (Object) a((pi.d0_2) coroutineScope, (of.d_2) continuation)).w(kf.q_2.a);
    }

    @Override
    public final Object w(Object obj) {
        pf.a_2 coroutineSingletons = pf.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure before any work is done.
        kf.k_2.b(obj);
        ResourceRepository repository = this.viewModel.programRepository;
        // Fails fast with NullPointerException instead of calling into a missing repository.
        Objects.requireNonNull(repository);
        final String str = this.resourceId;
        return repository.service.fetchProgram(str);
    }
}
