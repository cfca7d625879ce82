/*
 * Suspend lambda that fetches the main program for one resource id from the program API. It
 * captures the view model and the id. create makes a fresh copy bound to a new completion, and
 * invoke creates and runs it at once. invokeSuspend null-checks the id and returns the API result
 * directly.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;
import repository.ProgramRepository;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel$fetchMainProgram$mainProgramResult$1", f = "LandscapeItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class MainProgramFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String resourceId;
    public final LandscapeItemPageViewModel viewModel;

    // The constructor create uses; arity 2 matches invoke's two parameters.
    public MainProgramFetch(LandscapeItemPageViewModel landscapeItemPageViewModel, String str, kotlin.coroutines.Continuation<? super MainProgramFetch> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.viewModel = landscapeItemPageViewModel;
        this.resourceId = str;
    }

    // Template constructor with no completion; create copies its captured values into runnable
    // instances.
    public MainProgramFetch(LandscapeItemPageViewModel landscapeItemPageViewModel, String str) {
        this(landscapeItemPageViewModel, str, null);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // The resource id string is shared by every copy.
        return (kotlin.coroutines.Continuation) new MainProgramFetch(this.viewModel, this.resourceId, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope argument is cast and passed on but not used by the body.
        return ((MainProgramFetch) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        // Read from the view model when the body runs, not when the lambda is built.
        ProgramRepository programRepository = viewModel.programRepository;

        String str = this.resourceId;
        // A null id throws NullPointerException naming "resourceId" before any API call is made.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "resourceId");
        // The call goes through the repository's api object, and its return value is the lambda's
        // result without suspension here.
        return programRepository.api.getMainProgram(str);
    }
}
