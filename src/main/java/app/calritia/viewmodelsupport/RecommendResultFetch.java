package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import injection.SeedHolder;
import repository.ProgramRepository;

/**
 * Work for one recommends page request keyed by a resource id.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchRecommends$newRecommendResult$1", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecommendResultFetch extends qf.i_2 implements wf.p_2 {
    public final int pageIndex;
    public final String resourceId;
    public final PortraitItemPageViewModel viewModel;

    public RecommendResultFetch(PortraitItemPageViewModel portraitItemPageViewModel, String str, int pageIndex, of.d_2<? super RecommendResultFetch> completion) {
        super(2, (of.d_2) completion);
        this.viewModel = portraitItemPageViewModel;
        this.resourceId = str;
        this.pageIndex = pageIndex;
    }

    @Override
    public final of.d_2<kf.q_2> a(Object value, of.d_2<?> completion) {
        return (of.d_2) new RecommendResultFetch(this.viewModel, this.resourceId, this.pageIndex, (of.d_2) completion);
    }

    @Override
    public final Object q(Object p1, Object p2) {
        return ((RecommendResultFetch) a((pi.d0_2) p1, (of.d_2) p2)).w(kf.q_2.a);
    }

    @Override
    public final Object w(Object value) {
        pf.a_2 coroutine_suspended = pf.a_2.COROUTINE_SUSPENDED;
        kf.k_2.b(value);
        ProgramRepository programRepository = viewModel.programRepository;

        String str = this.resourceId;
        // A null resource id fails this check before any request is made.
        xf.k_2.f(str, "resourceId");

        // 20 items per page
        int offset = this.pageIndex * 20;
        // The shared seed is passed with every page so all pages come from the same recommendation
        // order.
        return programRepository.api.getRecommends(str, offset, SeedHolder.seed);
    }
}
