package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;

import java.util.Iterator;
import java.util.List;

/**
 * Holds the locals of fetchDisplayRecommend across suspension points so the state machine can
 * resume mid-loop with its iterator and index.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel", f = "PortraitItemPageViewModel.kt", l = {208, 215, 219, 226}, m = "fetchDisplayRecommend")
public final class FetchDisplayRecommendContinuation extends qf.c_2 {
    public Iterator iterator;
    public int index;
    public PortraitItemPageViewModel savedViewModel;
    public List list;
    public int label;
    public Object result;
    public final PortraitItemPageViewModel viewModel;

    public FetchDisplayRecommendContinuation(PortraitItemPageViewModel portraitItemPageViewModel, of.d_2 continuation) {
        super(continuation);
        this.viewModel = portraitItemPageViewModel;
    }

    @Override
    public final Object w(Object obj) {
        this.result = obj;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return PortraitItemPageViewModel.fetchDisplayRecommend(this.viewModel, this);
    }
}
