package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import repository.MediaRepository;

import java.util.List;

/**
 * Looks up media info for one batch of recommended programs.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchRecommends$mediaInfoList$1", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class MediaInfoListLoader extends qf.i_2 implements wf.p_2 {
    public final List<Program> programs;
    public final PortraitItemPageViewModel viewModel;

    public MediaInfoListLoader(PortraitItemPageViewModel portraitItemPageViewModel, List<Program> list, of.d_2<? super MediaInfoListLoader> completion) {
        super(2, (of.d_2) completion);
        this.viewModel = portraitItemPageViewModel;
        this.programs = list;
    }

    @Override
    public final of.d_2<kf.q_2> a(Object value, of.d_2<?> completion) {
        return (of.d_2) new MediaInfoListLoader(this.viewModel, this.programs, (of.d_2) completion);
    }

    @Override
    public final Object q(Object p1, Object p2) {
        return ((MediaInfoListLoader) a((pi.d0_2) p1, (of.d_2) p2)).w(kf.q_2.a);
    }

    @Override
    public final Object w(Object value) {
        pf.a_2 coroutine_suspended = pf.a_2.COROUTINE_SUSPENDED;
        kf.k_2.b(value);
        MediaRepository mediaRepository = viewModel.mediaRepository;
        String token = viewModel.configRepository.getToken();
        // With no token stored, an empty string is sent instead of null.
        String str = token == null ? "" : token;

        return mediaRepository.getMediaInfoList(str, programs);
    }
}
