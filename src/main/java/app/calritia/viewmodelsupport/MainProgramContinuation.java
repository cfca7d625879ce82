package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;

/**
 * Keeps the program and page id alive across the two suspension points of the main program fetch.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel", f = "LandscapeItemPageViewModel.kt", l = {130, 138}, m = "fetchMainProgram")
public final class MainProgramContinuation extends qf.c_2 {
	public Object rawResult;
	public int stateBits;
	public final LandscapeItemPageViewModel viewModel;
	public LandscapeItemPageViewModel viewModel2;
	public Program program;
	public Integer pageId;

	public MainProgramContinuation(LandscapeItemPageViewModel viewModel, of.d_2<? super MainProgramContinuation> completion) {
		super((of.d_2) completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Object w(Object value) {
		this.rawResult = value;
		// sign bit tells the suspend function it is being resumed
		this.stateBits |= 0x80000000;
		return LandscapeItemPageViewModel.loadMainProgram(this.viewModel, null, null, this);
	}
}
