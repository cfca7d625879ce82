/*
 * Holds the saved state of the landscape view model's main-program loading between suspension
 * points. On resume, invokeSuspend stores the resumed value, sets the resume flag and calls
 * loadMainProgram again with this object, so the saved program and page id are available on
 * re-entry.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel", f = "LandscapeItemPageViewModel.kt", l = {130, 138}, m = "fetchMainProgram")
public final class MainProgramContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	// The resumed value or failure, read by loadMainProgram after re-entry.
	public Object rawResult;
	public int stateBits;
	public final LandscapeItemPageViewModel viewModel;
	public LandscapeItemPageViewModel viewModel2;
	public Program program;
	public Integer pageId;

	public MainProgramContinuation(LandscapeItemPageViewModel viewModel, kotlin.coroutines.Continuation<? super MainProgramContinuation> completion) {
		super((kotlin.coroutines.Continuation) completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.rawResult = value;
		// sign bit tells the suspend function it is being resumed
		this.stateBits |= 0x80000000;
		// Both nulls travel with this continuation; loadMainProgram resumes from the flags and
		// fields stored here.
		return LandscapeItemPageViewModel.loadMainProgram(this.viewModel, null, null, this);
	}
}
