package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import injection.SeedHolder;
import repository.ProgramRepository;

import java.util.Objects;

/**
 * Work for one random-walk page request; each run builds a fresh instance through a() so the
 * captured view model, resource and page index stay fixed.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchRandomWalks$newRandomWalkResult$1", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class RandomWalkFetchJob extends qf.i_2 implements wf.p_2 {
    public final int pageIndex;
    public final ProgramItemPageResource resource;
    public final PortraitItemPageViewModel viewModel;

    public RandomWalkFetchJob(PortraitItemPageViewModel viewModel, ProgramItemPageResource programItemPageResource, int pageIndex, of.d_2<? super RandomWalkFetchJob> completion) {
        super(2, (of.d_2) completion);
        this.viewModel = viewModel;
        this.resource = programItemPageResource;
        this.pageIndex = pageIndex;
    }

    @Override
    public final of.d_2<kf.q_2> a(Object value, of.d_2<?> completion) {
        return (of.d_2) new RandomWalkFetchJob(this.viewModel, this.resource, this.pageIndex, (of.d_2) completion);
    }

    @Override
    public final Object q(Object p1, Object p2) {
        return ((RandomWalkFetchJob) a((pi.d0_2) p1, (of.d_2) p2)).w(kf.q_2.a);
    }

    @Override
    public final Object w(Object value) {
        pf.a_2 coroutine_suspended = pf.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the incoming value carries a failure instead of a result.
        kf.k_2.b(value);
        ProgramRepository programRepository = this.viewModel.programRepository;
        Program program = this.resource.getProgram();
        String str = null;
        if (program != null) {
            str = program.getKey();
        }
        // A resource with no program, or a program with no key, leaves str null and stops here
        // before any request is made.
        xf.k_2.c(str);
        Objects.requireNonNull(programRepository);
        // 20 items per page
        int offset = this.pageIndex * 20;
        // The shared seed is passed so repeated page requests can stay in one consistent order.
        return programRepository.api.getRandomWalks(str, offset, SeedHolder.seed);
    }
}
