package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;

/**
 * Saves fetchMainProgram's program, reference holder and view model between its two suspension
 * points.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel", f = "PortraitItemPageViewModel.kt", l = {107, 114}, m = "fetchMainProgram")
public final class FetchMainProgramContinuation extends qf.c_2 {
    public Program program;
    public xf.b0_2 ref;
    public Object result;
    public int label;
    public PortraitItemPageViewModel savedViewModel;
    public final PortraitItemPageViewModel viewModel;

    public FetchMainProgramContinuation(PortraitItemPageViewModel portraitItemPageViewModel, of.d_2 continuation) {
        super(continuation);
        this.viewModel = portraitItemPageViewModel;
    }

    @Override
    public final Object w(Object obj) {
        this.result = obj;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // The null argument is acceptable on resume because the saved state, not the parameter,
        // drives the remaining steps.
        return PortraitItemPageViewModel.fetchMainProgram(this.viewModel, null, this);
    }
}
