/*
 * Holds the saved state of the landscape view model's single label-page fetch between suspension
 * points. On resume, invokeSuspend stores the resumed value, sets the resume flag and calls
 * loadLabelPage again with this object, so the saved label value and page index are available.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel", f = "LandscapeItemPageViewModel.kt", l = 224, m = "fetchLabelResource")
public final class LabelResourceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	/**
	 * The resumed value or failure, unwrapped later by loadLabelPage.
	 */
	public Object rawResult;
	public int stateBits;
	public final LandscapeItemPageViewModel viewModel;
	public LandscapeItemPageViewModel viewModel2;
	public String labelValue;
	public int pageIndex;

	public LabelResourceContinuation(LandscapeItemPageViewModel viewModel, kotlin.coroutines.Continuation<? super LabelResourceContinuation> completion) {
		super((kotlin.coroutines.Continuation) completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.rawResult = value;
		// sign bit tells the suspend function it is being resumed
		this.stateBits |= 0x80000000;
		// The null argument is passed alongside this continuation; loadLabelPage reads its
		// progress from the flags and fields here.
		return LandscapeItemPageViewModel.loadLabelPage(this.viewModel, null, this);
	}
}
