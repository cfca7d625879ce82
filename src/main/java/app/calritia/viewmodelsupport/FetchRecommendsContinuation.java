/*
 * Holds the saved state of the view model's recommendation loading between suspension points. When
 * the coroutine resumes, invokeSuspend stores the resumed value and calls loadRecommends again
 * with this same object. That function can then read stateBits and the fields below to find where
 * it stopped.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;

import java.util.ArrayList;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel", f = "PortraitItemPageViewModel.kt", l = {248, 261}, m = "fetchRecommends")
public final class FetchRecommendsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	// The value delivered on resume, either a result or a failure, kept for loadRecommends to
	// unwrap.
	public Object rawResult;
	// Resume flags; the sign bit is set in invokeSuspend before re-entry.
	public int stateBits;
	public final PortraitItemPageViewModel viewModel;
	public PortraitItemPageViewModel viewModel2;
	public int limit;
	public ArrayList items;
	public String cursor;
	public boolean hasMore;
	public int offset;

	public FetchRecommendsContinuation(PortraitItemPageViewModel viewModel, kotlin.coroutines.Continuation<? super FetchRecommendsContinuation> completion) {
		super((kotlin.coroutines.Continuation) completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.rawResult = value;
		// sign bit tells the suspend function it is being resumed
		this.stateBits |= 0x80000000;
		// This continuation is passed back as the last argument, so loadRecommends gets its saved
		// fields and flags rather than starting over.
		return PortraitItemPageViewModel.loadRecommends(this.viewModel, null, false, this);
	}
}
