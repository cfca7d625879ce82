package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps the iterator, index and label list alive across the two suspension points of the label
 * display fetch.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel", f = "LandscapeItemPageViewModel.kt", l = {199, 207}, m = "fetchLabelDisplayResources")
public final class LabelDisplayContinuation extends qf.c_2 {
	public Object rawResult;
	public int stateBits;
	public final LandscapeItemPageViewModel viewModel;
	public LandscapeItemPageViewModel viewModel2;
	public int index;
	public Iterator iterator;
	public List labels;

	public LabelDisplayContinuation(LandscapeItemPageViewModel viewModel, of.d_2<? super LabelDisplayContinuation> completion) {
		super((of.d_2) completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Object w(Object value) {
		this.rawResult = value;
		// sign bit tells the suspend function it is being resumed
		this.stateBits |= 0x80000000;
		return LandscapeItemPageViewModel.loadLabelResources(this.viewModel, this);
	}
}
