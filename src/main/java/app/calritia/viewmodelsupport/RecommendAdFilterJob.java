/*
 * Suspend lambda that starts ad loading for the ad entries in a list of portrait-page resources.
 * The first loop keeps only resources whose program type equals AD, preserving their order. The
 * second loop resolves each kept entry's ad unit value through AdConfigProvider and passes it to
 * the view model's loadAd. The lambda returns Unit, and an empty list or one with no ad entries
 * makes no loadAd call.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.api.model.ProgramType;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import app.config.AdConfigProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchRecommends$3", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecommendAdFilterJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // The caller's list, read but never changed; the filtered entries go into a new list.
    public final List<ProgramItemPageResource> resources;
    public final PortraitItemPageViewModel viewModel;

    // The only constructor; create reuses it with the same list and view model.
    public RecommendAdFilterJob(PortraitItemPageViewModel viewModel, List list, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.resources = list;
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) new RecommendAdFilterJob(this.viewModel, this.resources, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a fresh instance and runs it at once on the caller's thread.
        return ((RecommendAdFilterJob) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);

        // keep only the ad entries
        Iterator iterator = this.resources.iterator();
        ArrayList destination = new ArrayList();
        while (true) {
            Object elm;
            // elm is reset on every pass, so an element is added only if it matches in that same
            // pass.
            elm = null;
            if (!iterator.hasNext()) {
                break;
            }
            Object element = iterator.next();
            ProgramItemPageResource e = (ProgramItemPageResource) element;
            Program program = e.getProgram();
            // Entries with no program or no type are dropped along with non-ad entries.
            if (program != null) {
                ProgramType programType = program.getType();
                if (programType != null) {
                    // equals is called on the resource's type, so a null type was already excluded
                    // by the check above.
                    if (programType.equals(ProgramType.AD)) {
                        elm = element;
                    }
                }
            }
            // Example: [video, AD(a), video, AD(b)] keeps [AD(a), AD(b)] in that order.
            if (elm != null) {
                destination.add(element);
            }
        }
        Iterator<ProgramItemPageResource> forEach = destination.iterator();
        while (forEach.hasNext()) {
            ProgramItemPageResource next = forEach.next();
            ProgramItemPageResource it = next;
            Program program = it.getProgram();
            // Each remaining entry passed the filter, so its program is non-null here and its ad
            // unit key is passed with null as the second argument.
            String adUnitValue = AdConfigProvider.getAdUnitValue(program != null ? program.getAdUnitKey() : null, null);
            String str = PortraitItemPageViewModel.TAG;
            // Called once per kept entry; two ad entries with the same key call loadAd twice with
            // the same value.
            viewModel.loadAd(adUnitValue);
        }
        return kotlin.Unit.INSTANCE;
    }
}
