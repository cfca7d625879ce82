package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;
import repository.ProgramRepository;

/**
 * Fetches the main program for one resource id.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel$fetchMainProgram$mainProgramResult$1", f = "LandscapeItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class MainProgramFetch extends qf.i_2 implements wf.p_2 {
    public final String resourceId;
    public final LandscapeItemPageViewModel viewModel;

    public MainProgramFetch(LandscapeItemPageViewModel landscapeItemPageViewModel, String str, of.d_2<? super MainProgramFetch> completion) {
        super(2, (of.d_2) completion);
        this.viewModel = landscapeItemPageViewModel;
        this.resourceId = str;
    }

    @Override
    public final of.d_2<kf.q_2> a(Object value, of.d_2<?> completion) {
        return (of.d_2) new MainProgramFetch(this.viewModel, this.resourceId, (of.d_2) completion);
    }

    @Override
    public final Object q(Object p1, Object p2) {
        return ((MainProgramFetch) a((pi.d0_2) p1, (of.d_2) p2)).w(kf.q_2.a);
    }

    @Override
    public final Object w(Object value) {
        pf.a_2 coroutine_suspended = pf.a_2.COROUTINE_SUSPENDED;
        kf.k_2.b(value);
        ProgramRepository programRepository = viewModel.programRepository;

        String str = this.resourceId;
        // A null resource id fails this check before the request is made.
        xf.k_2.f(str, "resourceId");
        return programRepository.api.getMainProgram(str);
    }
}
