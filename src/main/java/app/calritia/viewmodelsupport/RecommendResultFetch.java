/*
 * Suspend lambda that fetches one page of recommendations for a resource id. It null-checks the
 * id, converts the page index to an item offset, and calls getRecommends with the seed held in
 * SeedHolder. The API result is returned directly as the lambda's result, and create makes a fresh
 * copy of the captured values for each run.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import injection.SeedHolder;
import repository.ProgramRepository;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchRecommends$newRecommendResult$1", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecommendResultFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int pageIndex;
    public final String resourceId;
    public final PortraitItemPageViewModel viewModel;

    // The only constructor; arity 2 matches invoke's scope and continuation parameters.
    public RecommendResultFetch(PortraitItemPageViewModel portraitItemPageViewModel, String str, int pageIndex, kotlin.coroutines.Continuation<? super RecommendResultFetch> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.viewModel = portraitItemPageViewModel;
        this.resourceId = str;
        this.pageIndex = pageIndex;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Every run gets its own instance sharing the view model and resource id.
        return (kotlin.coroutines.Continuation) new RecommendResultFetch(this.viewModel, this.resourceId, this.pageIndex, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope argument is only cast; a non-scope value throws ClassCastException.
        return ((RecommendResultFetch) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        // Read from the view model at run time.
        ProgramRepository programRepository = viewModel.programRepository;

        String str = this.resourceId;
        // Throws NullPointerException naming "resourceId" if the id is null, before any request is
        // made.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "resourceId");

        // 20 items per page
        int offset = this.pageIndex * 20;
        // The seed is read from SeedHolder on each call, so every page request uses its value at
        // that moment.
        return programRepository.api.getRecommends(str, offset, SeedHolder.seed);
    }
}
