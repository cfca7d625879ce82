/*
 * Suspend lambda that loads media info for one landscape program. It reads the media repository
 * and the session token from the view model at run time, not when the lambda is built. A missing
 * token becomes an empty string, and the program is wrapped in a one-element list so the
 * list-based fetchMediaInfo can be reused. The repository's result is returned as the lambda's
 * result.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;
import repository.MediaRepository;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel$fetchMainProgram$mediaInfoList$1", f = "LandscapeItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class LandscapeMediaInfoLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LandscapeItemPageViewModel viewModel;
    public final Program program;

    // create calls this constructor to bind a completion; the program reference is shared, not
    // copied.
    public LandscapeMediaInfoLoader(LandscapeItemPageViewModel landscapeItemPageViewModel, Program program, kotlin.coroutines.Continuation<? super LandscapeMediaInfoLoader> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.viewModel = landscapeItemPageViewModel;
        this.program = program;
    }

    // Builds a template with no completion, for create to copy.
    public LandscapeMediaInfoLoader(LandscapeItemPageViewModel landscapeItemPageViewModel, Program program) {
        this(landscapeItemPageViewModel, program, null);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // A fresh instance per run, carrying the same view model and program.
        return (kotlin.coroutines.Continuation) new LandscapeMediaInfoLoader(this.viewModel, this.program, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LandscapeMediaInfoLoader) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        // The repository and token are read on each run, so a token set after the lambda was built
        // is still picked up.
        MediaRepository mediaRepository = viewModel.userRepository;
        String token = viewModel.sessionStore.getToken();
        // A null token is sent as "", so fetchMediaInfo always gets a non-null string.
        String str = token == null ? "" : token;

        // listOf gives a single-element list holding program; a null program would be passed as
        // that list's only element.
        return mediaRepository.fetchMediaInfo(str, kotlin.collections.CollectionsKt.listOf(program));
    }
}
