package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.api.model.ProgramType;
import com.zentevia.calritia.api.model.ResourceType;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import app.config.AdConfigProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Starts an ad load for each ad entry in a page of recommended resources.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchRecommends$3", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecommendAdFilterJob extends qf.i_2 implements wf.p_2 {
    public final List<ProgramItemPageResource> resources;
    public final PortraitItemPageViewModel viewModel;

    public RecommendAdFilterJob(PortraitItemPageViewModel viewModel, List list, of.d_2 completion) {
        super(2, completion);
        this.resources = list;
        this.viewModel = viewModel;
    }

    @Override
    public final of.d_2<kf.q_2> a(Object value, of.d_2<?> completion) {
        return (of.d_2) new RecommendAdFilterJob(this.viewModel, this.resources, (of.d_2) completion);
    }

    @Override
    public final Object q(Object p1, Object p2) {
        return ((RecommendAdFilterJob) a((pi.d0_2) p1, (of.d_2) p2)).w(kf.q_2.a);
    }

    @Override
    public final Object w(Object value) {
        pf.a_2 coroutine_suspended = pf.a_2.COROUTINE_SUSPENDED;
        kf.k_2.b(value);

        // keep only the ad entries
        Iterator iterator = this.resources.iterator();
        ArrayList destination = new ArrayList();
        while (true) {
            Object elm;
            elm = null;
            if (!iterator.hasNext()) {
                break;
            }
            Object element = iterator.next();
            ProgramItemPageResource e = (ProgramItemPageResource) element;
            Program program = e.getProgram();
            if (program != null) {
                ProgramType programType = program.getType();
                if (programType != null) {
                    if (programType.equals(ResourceType.AD)) {
                        elm = element;
                    }
                }
            }
            if (elm != null) {
                destination.add(element);
            }
        }
        // Ads load one at a time in list order. An empty list returns without loading anything.
        Iterator<ProgramItemPageResource> forEach = destination.iterator();
        while (forEach.hasNext()) {
            ProgramItemPageResource next = forEach.next();
            ProgramItemPageResource it = next;
            Program program = it.getProgram();
            // When the program is missing, a null key is passed and the null default applies.
            String adUnitValue = AdConfigProvider.getAdUnitValue(program != null ? program.getAdUnitKey() : null, null);
            String str = PortraitItemPageViewModel.TAG;
            viewModel.loadAd(adUnitValue);
        }
        return kf.q_2.a;
    }
}
