/*
 * Suspend lambda that fetches media info for a list of programs through the view model's media
 * repository. It captures the view model and the program list. create makes a fresh instance with
 * both, and invoke runs its body once with Unit. The token is read from the config repository each
 * time the body runs. The body never suspends itself, so it returns whatever the repository call
 * returns.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import repository.MediaRepository;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchRandomWalks$mediaInfoList$1", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class RandomWalksMediaInfoCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PortraitItemPageViewModel viewModel;
    public final List<Program> programs;

    public RandomWalksMediaInfoCoroutine(PortraitItemPageViewModel portraitItemPageViewModel, List<Program> list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = portraitItemPageViewModel;
        this.programs = list;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // New instance per start, sharing the same view model and program list reference; the
        // scope argument is dropped.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RandomWalksMediaInfoCoroutine(this.viewModel, this.programs, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh copy and runs its body with Unit in place of a resumed value.
        return ((RandomWalksMediaInfoCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result; with Unit from invoke, execution continues.
        kotlin.ResultKt.throwOnFailure(obj);
        MediaRepository mediaRepository = this.viewModel.mediaRepository;
        String token = this.viewModel.configRepository.getToken();
        // A null token is replaced by an empty string before the call, so the repository never
        // sees null here.
        if (token == null) {
            token = "";
        }
        // The captured list is passed as the same reference, so changes made to it before the body
        // runs are seen by the repository call.
        return mediaRepository.fetchMediaInfo(token, this.programs);
    }
}
