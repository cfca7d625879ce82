/*
 * Suspend lambda that loads media info for a list of portrait-page programs. It reads the media
 * repository and the token from the view model's config repository each time it runs, sends an
 * empty string when no token is stored, and returns the map or value that fetchMediaInfo produces.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import repository.MediaRepository;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchRecommends$mediaInfoList$1", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class MediaInfoListLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // The caller's list reference is kept as is, so any changes the caller makes before the body
    // runs are included in the request.
    public final List<Program> programs;
    public final PortraitItemPageViewModel viewModel;

    // The only constructor; create also uses it, so every instance has a completion supplied by
    // its caller.
    public MediaInfoListLoader(PortraitItemPageViewModel portraitItemPageViewModel, List<Program> list, kotlin.coroutines.Continuation<? super MediaInfoListLoader> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.viewModel = portraitItemPageViewModel;
        this.programs = list;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each run gets a fresh instance that shares the same list and view model.
        return (kotlin.coroutines.Continuation) new MediaInfoListLoader(this.viewModel, this.programs, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates and immediately runs the body; the scope argument is not used inside it.
        return ((MediaInfoListLoader) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        MediaRepository mediaRepository = viewModel.mediaRepository;
        // Read at run time, so a token stored after the lambda was built is used.
        String token = viewModel.configRepository.getToken();
        // A null token becomes "", so the repository never receives null.
        String str = token == null ? "" : token;

        return mediaRepository.fetchMediaInfo(str, programs);
    }
}
