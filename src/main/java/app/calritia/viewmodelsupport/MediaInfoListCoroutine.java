/*
 * Suspend lambda that asks the view model's media repository for media info about a single
 * program. It reads the token from the config repository at run time, not at construction. create
 * makes a fresh copy holding the same view model and program, and invoke runs it once with Unit.
 * The body has no suspension point, so the repository call's value is returned directly.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import repository.MediaRepository;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchMainProgram$mediaInfoList$1", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class MediaInfoListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PortraitItemPageViewModel viewModel;
    public final Program program;

    public MediaInfoListCoroutine(PortraitItemPageViewModel portraitItemPageViewModel, Program program, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = portraitItemPageViewModel;
        this.program = program;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Each start gets its own instance; the scope object passed in is ignored.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new MediaInfoListCoroutine(this.viewModel, this.program, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs a fresh instance's body with Unit, so the value returned is the repository call's
        // result.
        return ((MediaInfoListCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the delivered value carries a failure; otherwise the input is unused.
        kotlin.ResultKt.throwOnFailure(obj);
        MediaRepository mediaRepository = this.viewModel.mediaRepository;
        String token = this.viewModel.configRepository.getToken();
        // A missing token becomes an empty string, so the repository call never receives null for
        // it; for example, a logged-out config yields "".
        if (token == null) {
            token = "";
        }
        // The program is wrapped by listOf before being passed, matching the list form the
        // repository call also takes in the random walks path.
        return mediaRepository.fetchMediaInfo(token, kotlin.collections.CollectionsKt.listOf(this.program));
    }
}
