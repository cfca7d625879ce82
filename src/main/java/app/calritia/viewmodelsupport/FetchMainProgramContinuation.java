/*
 * Holds the suspended state of the view model's fetchMainProgram coroutine between its suspension
 * points. The program, ref and saved view model fields carry values across a suspension.
 * invokeSuspend records the delivered result and re-enters the static method with this object.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel", f = "PortraitItemPageViewModel.kt", l = {107, 114}, m = "fetchMainProgram")
public final class FetchMainProgramContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Program program;
    // Mutable holder, so a value assigned before a suspension is still reachable after resuming.
    public kotlin.jvm.internal.Ref.ObjectRef ref;
    public Object result;
    public int label;
    public PortraitItemPageViewModel savedViewModel;
    public final PortraitItemPageViewModel viewModel;

    public FetchMainProgramContinuation(PortraitItemPageViewModel portraitItemPageViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = portraitItemPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // Resumption passes null as the second argument, so any data the callee needs after
        // suspending has to come from this object's fields.
        return PortraitItemPageViewModel.fetchMainProgram(this.viewModel, null, this);
    }
}
