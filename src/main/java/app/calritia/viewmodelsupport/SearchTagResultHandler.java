package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.api.model.ProgramSummaryResult;
import com.zentevia.calritia.model.ProgramSummaryResource;
import com.zentevia.calritia.viewmodel.SearchTagViewModel;
import com.zentevia.vcms.model3.CPMediaInfo;
import network.ApiResult;
import network.LoadState;
import repository.MediaRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Applies one page of hashtag search results to the view model's observable state.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.SearchTagViewModel$obtainVideoListByHashTag$1$2$1", f = "SearchTagViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchTagResultHandler extends qf.i_2 implements wf.p_2 {
    public final ApiResult<ProgramSummaryResult> resultWrapper;
    public final int pageIndex;
    public final SearchTagViewModel viewModel;

    public SearchTagResultHandler(ApiResult<ProgramSummaryResult> apiResult, SearchTagViewModel searchTagViewModel, int pageIndex, of.d_2<? super SearchTagResultHandler> completion) {
        super(2, (of.d_2) completion);
        this.resultWrapper = apiResult;
        this.viewModel = searchTagViewModel;
        this.pageIndex = pageIndex;
    }

    @Override
    public final of.d_2<kf.q_2> a(Object value, of.d_2<?> completion) {
        return (of.d_2) new SearchTagResultHandler(this.resultWrapper, this.viewModel, this.pageIndex, (of.d_2) completion);
    }

    @Override
    public final Object q(Object p1, Object p2) {
        return ((SearchTagResultHandler) create((pi.d0_2) p1, (of.d_2) p2)).w(kf.q_2.a);
    }

    @Override
    public final Object w(Object value) {
        pf.a_2 coroutine_suspended = pf.a_2.COROUTINE_SUSPENDED;
        kf.k_2.b(value);
        ApiResult<ProgramSummaryResult> resultWrapper = this.resultWrapper;
        if (resultWrapper.success && resultWrapper.data != null) {
            ProgramSummaryResult result = (ProgramSummaryResult) resultWrapper.data;
            // A total of zero or a null record list clears the program list to an empty list, not
            // null.
            if (result.getTotalCount() > 0 && result.getRecords() != null) {
                List<ProgramSummary> programs = result.getRecords();
                if (programs != null) {
                    MediaRepository mediaRepository = viewModel.tagRepository;
                    String token = viewModel.tagSource.getToken();
                    if (token == null) {
                        token = "";
                    }

                    // Summaries with no media entry get a null media info; the resource is still
                    // created.
                    Map<String, CPMediaInfo> mediaInfoMap = mediaRepository.getMediaInfoMap(token, programs);
                    androidx.lifecycle.f0_2 programList = viewModel.programs;
                    ArrayList list;
                    // a first page or an empty list starts over, later pages are appended
                    if (programList.d() == null || result.isFirst()) {
                        list = new ArrayList(lf.o_2.K(programs));
                        for (ProgramSummary programSummary : programs) {
                            ProgramSummaryResource resource = new ProgramSummaryResource(programSummary, mediaInfoMap.get(programSummary.getVideoId()), new Integer(0));
                            list.add(resource);
                        }
                    } else {
                        Object obj = programList.d();
                        // Copies the current list, so the observed list is replaced, not changed
                        // in place.
                        list = lf.u_2.y0((Collection) (obj == null ? lf.w_2.v : (List) obj));
                        ArrayList arrayList = new ArrayList(lf.o_2.K(programs));
                        for (ProgramSummary programSummary2 : programs) {
                            ProgramSummaryResource resource = new ProgramSummaryResource(programSummary2, mediaInfoMap.get(programSummary2.getVideoId()), new Integer(0));
                            arrayList.add(resource);
                        }
                        list.addAll(arrayList);
                    }
                    programList.k(list);
                    // The page index moves forward only when a page is stored. Empty results leave
                    // it unchanged.
                    viewModel.pageIndex = pageIndex;
                }
            } else {
                viewModel.programs.k(lf.w_2.v);
            }
            // isEmpty holds the "not last page" value as it is written, so it is true while more
            // pages remain.
            boolean notLast = !result.isLast();
            viewModel.isEmpty.k(notLast);
            androidx.lifecycle.f0_2<Integer> pageNumber = viewModel.pageNumber;
            int total = result.getTotalCount();
            pageNumber.k(new Integer(total));
        } else {
            // On failure the list becomes null rather than empty, which is distinct from a
            // successful empty result.
            viewModel.loadState.k(LoadState.ERROR);

            androidx.lifecycle.f0_2<Boolean> loading = viewModel.isLoading;
            Boolean falseValue = Boolean.FALSE;
            loading.k(falseValue);
            viewModel.programs.k(null);
            viewModel.pageNumber.k(new Integer(0));
            viewModel.isEmpty.k(falseValue);
        }
        // Runs on both the success and failure paths.
        viewModel.hasMore.k(Boolean.FALSE);
        return kf.q_2.a;
    }
}
