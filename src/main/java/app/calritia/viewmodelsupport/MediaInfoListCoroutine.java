package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import repository.MediaRepository;

/**
 * Coroutine body that fetches media info for the single program held in this instance.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchMainProgram$mediaInfoList$1", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class MediaInfoListCoroutine extends qf.i_2 implements wf.p_2 {
    public final PortraitItemPageViewModel viewModel;
    public final Program program;

    public MediaInfoListCoroutine(PortraitItemPageViewModel portraitItemPageViewModel, Program program, of.d_2 continuation) {
        super(2, continuation);
        this.viewModel = portraitItemPageViewModel;
        this.program = program;
    }

    @Override
    public final of.d_2<kf.q_2> a(Object obj, of.d_2<?> continuation) {
        return (of.d_2<kf.q_2>) (of.d_2) new MediaInfoListCoroutine(this.viewModel, this.program, (of.d_2) continuation);
    }

    @Override
    public final Object q(Object coroutineScope, Object continuation) {
        return ((MediaInfoListCoroutine) (Object) a((pi.d0_2) coroutineScope, (of.d_2) continuation)).w(kf.q_2.a);
    }

    @Override
    public final Object w(Object obj) {
        pf.a_2 coroutineSingletons = pf.a_2.COROUTINE_SUSPENDED;
        kf.k_2.b(obj);
        MediaRepository mediaRepository = this.viewModel.mediaRepository;
        // A missing token is sent as an empty string rather than null, so the repository always
        // receives a non-null token.
        String token = this.viewModel.configRepository.getToken();
        if (token == null) {
            token = "";
        }
        // The program is wrapped by oc.b_2.s before being passed, matching the list form the
        // repository call also takes in the random walks path.
        return mediaRepository.fetchMediaInfo(token, oc.b_2.s(this.program));
    }
}
