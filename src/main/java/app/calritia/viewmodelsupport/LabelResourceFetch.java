package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.LabelType;
import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;
import repository.ProgramRepository;

/**
 * Work for one page of resources under a label type and value.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel$fetchLabelResource$newLabelResourceResult$1", f = "LandscapeItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class LabelResourceFetch extends qf.i_2 implements wf.p_2 {
    public final int pageIndex;
    public final LandscapeItemPageViewModel viewModel;
    public final LabelType labelType;
    public final String value;

    public LabelResourceFetch(LandscapeItemPageViewModel landscapeItemPageViewModel, LabelType labelType, String str, int pageIndex, of.d_2<? super LabelResourceFetch> completion) {
        super(2, (of.d_2) completion);
        this.viewModel = landscapeItemPageViewModel;
        this.labelType = labelType;
        this.value = str;
        this.pageIndex = pageIndex;
    }

    @Override
    public final of.d_2<kf.q_2> a(Object value, of.d_2<?> completion) {
        return (of.d_2) new LabelResourceFetch(this.viewModel, this.labelType, this.value, this.pageIndex, (of.d_2) completion);
    }

    @Override
    public final Object q(Object p1, Object p2) {
        return ((LabelResourceFetch) a((pi.d0_2) p1, (of.d_2) p2)).w(kf.q_2.a);
    }

    @Override
    public final Object w(Object value) {
        pf.a_2 coroutine_suspended = pf.a_2.COROUTINE_SUSPENDED;
        kf.k_2.b(value);
        ProgramRepository programRepository = viewModel.programRepository;

        LabelType labelType = this.labelType;
        // Both the label type and the value must be non-null, or the call fails before any request
        // is made.
        xf.k_2.f(labelType, "labelType");
        String value2 = this.value;
        xf.k_2.f(value2, "value");
        // 20 items per page
        int offset = this.pageIndex * 20;
        // Unlike the recommend and random-walk requests, no seed is sent here.
        return programRepository.api.getLabelResource(labelType, value2, offset);
    }
}
