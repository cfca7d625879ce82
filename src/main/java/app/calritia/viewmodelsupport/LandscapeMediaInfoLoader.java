package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;
import repository.MediaRepository;

/**
 * Looks up media info for one program on the landscape page.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel$fetchMainProgram$mediaInfoList$1", f = "LandscapeItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class LandscapeMediaInfoLoader extends qf.i_2 implements wf.p_2 {
    public final LandscapeItemPageViewModel viewModel;
    public final Program program;

    public LandscapeMediaInfoLoader(LandscapeItemPageViewModel landscapeItemPageViewModel, Program program, of.d_2<? super LandscapeMediaInfoLoader> completion) {
        super(2, (of.d_2) completion);
        this.viewModel = landscapeItemPageViewModel;
        this.program = program;
    }

    @Override
    public final of.d_2<kf.q_2> a(Object value, of.d_2<?> completion) {
        return (of.d_2) new LandscapeMediaInfoLoader(this.viewModel, this.program, (of.d_2) completion);
    }

    @Override
    public final Object q(Object p1, Object p2) {
        return ((LandscapeMediaInfoLoader) a((pi.d0_2) p1, (of.d_2) p2)).w(kf.q_2.a);
    }

    @Override
    public final Object w(Object value) {
        pf.a_2 coroutine_suspended = pf.a_2.COROUTINE_SUSPENDED;
        kf.k_2.b(value);
        MediaRepository mediaRepository = viewModel.userRepository;
        String token = viewModel.sessionStore.getToken();
        // With no token stored, an empty string is sent instead of null.
        String str = token == null ? "" : token;

        // The program is wrapped in a list so the list-based lookup can be reused.
        return mediaRepository.getMediaInfoList(str, oc.b_2.s(program));
    }
}
