/*
 * Keeps the suspended state of the view model's fetchDisplayRecommend coroutine between
 * resumptions. The iterator, index, list and saved view model fields hold what the loop needs to
 * continue after a suspension. invokeSuspend stores the delivered value and calls the static
 * method again with this object, so it can continue from the step recorded in label.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;

import java.util.Iterator;
import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel", f = "PortraitItemPageViewModel.kt", l = {208, 215, 219, 226}, m = "fetchDisplayRecommend")
public final class FetchDisplayRecommendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Iterator iterator;
    public int index;
    public PortraitItemPageViewModel savedViewModel;
    public List list;
    // Resume point within the callee; the sign bit set below is kept apart from the step number.
    public int label;
    // Value or failure delivered by the last awaited call, read by the callee once it resumes.
    public Object result;
    public final PortraitItemPageViewModel viewModel;

    public FetchDisplayRecommendContinuation(PortraitItemPageViewModel portraitItemPageViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = portraitItemPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return PortraitItemPageViewModel.fetchDisplayRecommend(this.viewModel, this);
    }
}
