/*
 * Suspend lambda that fetches one page of random-walk programs for a portrait item page. It takes
 * the key of the resource's program and converts the page index to an item offset. It then calls
 * getRandomWalks with the shared seed from SeedHolder and returns the API result directly. A
 * resource with no program, or a program with a null key, stops the run with NullPointerException
 * before any call is made.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import injection.SeedHolder;
import repository.ProgramRepository;

import java.util.Objects;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel$fetchRandomWalks$newRandomWalkResult$1", f = "PortraitItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class RandomWalkFetchJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int pageIndex;
    public final ProgramItemPageResource resource;
    public final PortraitItemPageViewModel viewModel;

    // The only constructor; create calls it with the captured resource and page index.
    public RandomWalkFetchJob(PortraitItemPageViewModel viewModel, ProgramItemPageResource programItemPageResource, int pageIndex, kotlin.coroutines.Continuation<? super RandomWalkFetchJob> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.viewModel = viewModel;
        this.resource = programItemPageResource;
        this.pageIndex = pageIndex;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each run works on its own copy, sharing the view model and resource references.
        return (kotlin.coroutines.Continuation) new RandomWalkFetchJob(this.viewModel, this.resource, this.pageIndex, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RandomWalkFetchJob) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        ProgramRepository programRepository = this.viewModel.programRepository;
        // A resource without a program leaves str null, which the check below rejects.
        Program program = this.resource.getProgram();
        String str = null;
        if (program != null) {
            str = program.getKey();
        }
        // Throws NullPointerException when either the program or its key is missing, so
        // getRandomWalks never receives a null key.
        kotlin.jvm.internal.Intrinsics.checkNotNull(str);
        // Fails with NullPointerException if the view model has no repository, before api is read.
        Objects.requireNonNull(programRepository);
        // 20 items per page
        int offset = this.pageIndex * 20;
        // The seed is read from SeedHolder at the moment of each call, so every page uses whatever
        // value it holds then.
        return programRepository.api.getRandomWalks(str, offset, SeedHolder.seed);
    }
}
