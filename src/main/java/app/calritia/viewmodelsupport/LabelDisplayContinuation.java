/*
 * Holds the saved state of the landscape view model's label-resource loading across suspension
 * points. On resume, invokeSuspend records the resumed value, sets the resume flag and re-enters
 * loadLabelResources with this object. That call can continue from the saved index, iterator and
 * labels.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;

import java.util.Iterator;
import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel", f = "LandscapeItemPageViewModel.kt", l = {199, 207}, m = "fetchLabelDisplayResources")
public final class LabelDisplayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	// The resumed value or failure, read back by loadLabelResources.
	public Object rawResult;
	public int stateBits;
	public final LandscapeItemPageViewModel viewModel;
	public LandscapeItemPageViewModel viewModel2;
	public int index;
	public Iterator iterator;
	public List labels;

	public LabelDisplayContinuation(LandscapeItemPageViewModel viewModel, kotlin.coroutines.Continuation<? super LabelDisplayContinuation> completion) {
		super((kotlin.coroutines.Continuation) completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.rawResult = value;
		// sign bit tells the suspend function it is being resumed
		this.stateBits |= 0x80000000;
		// Passing this continuation lets loadLabelResources see the flag set above and the state
		// it stored here before suspending.
		return LandscapeItemPageViewModel.loadLabelResources(this.viewModel, this);
	}
}
