/*
 * Stores the suspended state of the view model's fetchRandomWalks coroutine between its suspension
 * points. The list, count and flag fields hold loop progress across suspensions. invokeSuspend
 * saves the delivered value and calls the static method again with this object.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;

import java.util.ArrayList;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel", f = "PortraitItemPageViewModel.kt", l = {152, 165}, m = "fetchRandomWalks")
public final class FetchRandomWalksContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PortraitItemPageViewModel viewModel;
    public Object result;
    // Programs gathered so far, kept here because locals do not survive a suspension.
    public ArrayList list;
    public int count;
    // Step to resume at; the sign bit set in invokeSuspend is separate from this step number.
    public int label;
    public boolean flag;
    public PortraitItemPageViewModel savedViewModel;

    public FetchRandomWalksContinuation(PortraitItemPageViewModel portraitItemPageViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = portraitItemPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return PortraitItemPageViewModel.fetchRandomWalks(this.viewModel, this);
    }
}
