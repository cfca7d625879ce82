package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import repository.MediaRepository;

import java.util.List;

/**
 * Coroutine body that fetches media info for a whole list of programs in one repository call.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchRandomWalks$mediaInfoList$1", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class RandomWalksMediaInfoCoroutine extends qf.i_2 implements wf.p_2 {
    public final PortraitItemPageViewModel viewModel;
    public final List<Program> programs;

    public RandomWalksMediaInfoCoroutine(PortraitItemPageViewModel portraitItemPageViewModel, List<Program> list, of.d_2 continuation) {
        super(2, continuation);
        this.viewModel = portraitItemPageViewModel;
        this.programs = list;
    }

    @Override
    public final of.d_2<kf.q_2> a(Object obj, of.d_2<?> continuation) {
        // A new instance is made per launch, sharing the same program list reference.
        return (of.d_2<kf.q_2>) (of.d_2) new RandomWalksMediaInfoCoroutine(this.viewModel, this.programs, (of.d_2) continuation);
    }

    @Override
    public final Object q(Object coroutineScope, Object continuation) {
        return ((RandomWalksMediaInfoCoroutine) (Object) a((pi.d0_2) coroutineScope, (of.d_2) continuation)).w(kf.q_2.a);
    }

    @Override
    public final Object w(Object obj) {
        pf.a_2 coroutineSingletons = pf.a_2.COROUTINE_SUSPENDED;
        kf.k_2.b(obj);
        MediaRepository mediaRepository = this.viewModel.mediaRepository;
        // A null token becomes an empty string, so fetchMediaInfo never sees null here.
        String token = this.viewModel.configRepository.getToken();
        if (token == null) {
            token = "";
        }
        return mediaRepository.fetchMediaInfo(token, this.programs);
    }
}
