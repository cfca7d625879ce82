/*
 * Applies a finished hashtag search result to the search view model's LiveData. On success with
 * data, it fetches media info for the returned records and builds display resources. The first
 * page, or a missing current list, replaces the program list, while later pages are appended to
 * it. It then posts paging and status values. On failure or missing data, it posts an error state
 * and clears the list, count and flags. Every update uses postValue, so this can run off the main
 * thread.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.api.model.ProgramSummaryResult;
import com.zentevia.calritia.model.ProgramSummaryResource;
import com.zentevia.calritia.viewmodel.SearchTagViewModel;
import com.zentevia.vcms.model3.CPMediaInfo;
import androidx.lifecycle.MutableLiveData;
import api.ApiResult;
import kotlin.collections.CollectionsKt;
import paging.ProgramPageState;
import repository.MediaRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.SearchTagViewModel$obtainVideoListByHashTag$1$2$1", f = "SearchTagViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchTagResultHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ApiResult<ProgramSummaryResult> resultWrapper;
    public final int pageIndex;
    public final SearchTagViewModel viewModel;

    // Captures the API result and target page index; create copies all three values into a fresh
    // instance per run.
    public SearchTagResultHandler(ApiResult<ProgramSummaryResult> apiResult, SearchTagViewModel searchTagViewModel, int pageIndex, kotlin.coroutines.Continuation<? super SearchTagResultHandler> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.resultWrapper = apiResult;
        this.viewModel = searchTagViewModel;
        this.pageIndex = pageIndex;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) new SearchTagResultHandler(this.resultWrapper, this.viewModel, this.pageIndex, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a fresh copy and runs it at once; the scope argument goes unused.
        return ((SearchTagResultHandler) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        ApiResult<ProgramSummaryResult> resultWrapper = this.resultWrapper;
        // A successful result with null data takes the error branch, the same as a failed call.
        if (resultWrapper.getSuccess() && resultWrapper.getData() != null) {
            ProgramSummaryResult result = (ProgramSummaryResult) resultWrapper.getData();
            // A zero total, or records missing, falls through to posting an empty list; pageIndex
            // is then left unchanged.
            if (result.getTotalCount() > 0 && result.getRecords() != null) {
                List<ProgramSummary> programs = result.getRecords();
                if (programs != null) {
                    MediaRepository mediaRepository = viewModel.tagRepository;
                    // A missing token is replaced with "" just below, so the repository gets a
                    // non-null string.
                    String token = viewModel.tagSource.getToken();
                    if (token == null) {
                        token = "";
                    }

                    // Media info is looked up by video id; a record whose id is absent from the
                    // map gets a null media info in its resource.
                    Map<String, CPMediaInfo> mediaInfoMap = mediaRepository.fetchMediaInfo(token, programs);
                    MutableLiveData programList = viewModel.programs;
                    ArrayList list;
                    // a first page or an empty list starts over, later pages are appended
                    if (programList.getValue() == null || result.isFirst()) {
                        // The new list is sized to the record count; every resource starts with 0
                        // as its third argument.
                        list = new ArrayList(CollectionsKt.collectionSizeOrDefault(programs, 10));
                        for (ProgramSummary programSummary : programs) {
                            ProgramSummaryResource resource = new ProgramSummaryResource(programSummary, mediaInfoMap.get(programSummary.getVideoId()), new Integer(0));
                            list.add(resource);
                        }
                    } else {
                        Object obj = programList.getValue();
                        // The current value is copied into a new mutable list, so the posted list
                        // is a different object from the one observers already hold.
                        list = (ArrayList) CollectionsKt.toMutableList((Collection) (obj == null ? CollectionsKt.emptyList() : (List) obj));
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(programs, 10));
                        for (ProgramSummary programSummary2 : programs) {
                            ProgramSummaryResource resource = new ProgramSummaryResource(programSummary2, mediaInfoMap.get(programSummary2.getVideoId()), new Integer(0));
                            arrayList.add(resource);
                        }
                        // Example: 20 items already shown plus 20 new records posts a list of 40,
                        // with the old items first.
                        list.addAll(arrayList);
                    }
                    // If several values are posted before the main thread runs, LiveData delivers
                    // only the latest one.
                    programList.postValue(list);
                    // Recorded only after a non-empty page was posted, so the next request can
                    // build on it.
                    viewModel.pageIndex = pageIndex;
                }
            } else {
                viewModel.programs.postValue(CollectionsKt.emptyList());
            }
            // More pages are to come until the last one is in.
            boolean notLast = !result.isLast();
            // hasMore is the inverse of the result's isLast flag, whichever branch ran above.
            viewModel.hasMore.postValue(notLast);
            MutableLiveData<Integer> pageNumber = viewModel.pageNumber;
            int total = result.getTotalCount();
            // pageNumber receives the total record count, not a page count: a total of 45 posts
            // 45.
            pageNumber.postValue(new Integer(total));
            // isEmpty is true only for a total of 0. A positive total with null records posts an
            // empty list while isEmpty is false.
            viewModel.isEmpty.postValue(total == 0);
            viewModel.isLoading.postValue(Boolean.FALSE);
            viewModel.loadState.postValue(ProgramPageState.SUCCESS);
        } else {
            // The error path posts null for programs, not an empty list, and a pageNumber of 0.
            viewModel.loadState.postValue(ProgramPageState.ERROR);

            MutableLiveData<Boolean> loading = viewModel.isLoading;
            Boolean falseValue = Boolean.FALSE;
            loading.postValue(falseValue);
            viewModel.programs.postValue(null);
            viewModel.pageNumber.postValue(new Integer(0));
            // isEmpty stays false on error, so the empty state appears only after a successful
            // zero-count result.
            viewModel.isEmpty.postValue(falseValue);
            viewModel.hasMore.postValue(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
