/*
 * Suspend lambda that fetches one page of resources for a label from the program API. It captures
 * the view model, label type, label value and page index. create copies them into a fresh instance
 * bound to a new completion, and invokeSuspend turns the page index into an item offset and
 * returns the API call's result directly.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.LabelType;
import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;
import repository.ProgramRepository;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel$fetchLabelResource$newLabelResourceResult$1", f = "LandscapeItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class LabelResourceFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int pageIndex;
    public final LandscapeItemPageViewModel viewModel;
    public final LabelType labelType;
    public final String value;

    // The completion-taking constructor is the one create uses; arity 2 matches the scope and
    // continuation parameters of invoke.
    public LabelResourceFetch(LandscapeItemPageViewModel landscapeItemPageViewModel, LabelType labelType, String str, int pageIndex, kotlin.coroutines.Continuation<? super LabelResourceFetch> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.viewModel = landscapeItemPageViewModel;
        this.labelType = labelType;
        this.value = str;
        this.pageIndex = pageIndex;
    }

    // Builds the instance with no completion, ready to be copied by create for each run.
    public LabelResourceFetch(LandscapeItemPageViewModel landscapeItemPageViewModel, LabelType labelType, String str, int pageIndex) {
        this(landscapeItemPageViewModel, labelType, str, pageIndex, null);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each run gets its own instance with the same captured values, so one run cannot change
        // what another sees.
        return (kotlin.coroutines.Continuation) new LabelResourceFetch(this.viewModel, this.labelType, this.value, this.pageIndex, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a CoroutineScope, otherwise the cast throws
        // ClassCastException; it is not used by the body.
        return ((LabelResourceFetch) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        ProgramRepository programRepository = viewModel.programRepository;

        LabelType labelType = this.labelType;
        // checkNotNullParameter throws NullPointerException naming "labelType" if the captured
        // type is null; the value is checked the same way just below.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(labelType, "labelType");
        String value2 = this.value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value2, "value");
        // 20 items per page
        int offset = this.pageIndex * 20;
        // The API call runs inline in invokeSuspend, so its return value becomes the lambda's
        // result without any suspension here.
        return programRepository.api.getLabelResource(labelType, value2, offset);
    }
}
