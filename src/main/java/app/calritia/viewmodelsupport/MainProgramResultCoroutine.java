/*
 * Suspend lambda that fetches the main program for one resource id from the view model's program
 * repository API. It captures the view model and the id. create builds a fresh instance for each
 * start, and invoke runs it straight through invokeSuspend with Unit. The body contains no
 * suspension point of its own, so it finishes in a single call and returns the API result.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import repository.ProgramRepository;

import java.util.Objects;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchMainProgram$mainProgramResult$1", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class MainProgramResultCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PortraitItemPageViewModel viewModel;
    public final String resourceId;

    public MainProgramResultCoroutine(PortraitItemPageViewModel portraitItemPageViewModel, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = portraitItemPageViewModel;
        this.resourceId = str;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new MainProgramResultCoroutine(this.viewModel, this.resourceId, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Starting the lambda means creating a fresh copy and running its body once with Unit as
        // the input.
        return ((MainProgramResultCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the delivered value is a failed Result; with Unit from invoke the body
        // simply proceeds.
        kotlin.ResultKt.throwOnFailure(obj);
        ProgramRepository repository = this.viewModel.programRepository;
        // Fails fast with NullPointerException when the view model has no program repository,
        // before any API call is made.
        Objects.requireNonNull(repository);
        final String str = this.resourceId;
        // The API call's return value becomes the lambda's result unchanged.
        return repository.api.getMainProgram(str);
    }
}
