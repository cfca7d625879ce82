/*
 * Runs on the UI thread after the tab pager settles on a page past the first. It starts a
 * LabelReadChangedJob in the view model's coroutine scope on the main dispatcher. Because it uses
 * that scope, the job is cancelled when the view model is cleared.
 */
package app.itempage;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import app.calritia.viewmodelsupport.LabelReadChangedJob;

public final class ScrollSettleTask implements Runnable {
    public final LandscapeItemPageFragment fragment;

    public ScrollSettleTask(LandscapeItemPageFragment landscapeItemPageFragment, int i) {
        this.fragment = landscapeItemPageFragment;
    }

    @Override
    public final void run() {
        LandscapeItemPageFragment landscapeItemPageFragment = this.fragment;
        // Throws if the fragment reference is null.
        Intrinsics.checkNotNullParameter(landscapeItemPageFragment, "this$0");
        int i = LandscapeItemPageFragment.DEFAULT_VALUE;
        CoroutineScope scope = ViewModelKt.getViewModelScope(landscapeItemPageFragment.getViewModel());
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The job is built with 2 and null exactly as given, and is launched to start immediately
        // under CoroutineStart.DEFAULT.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LabelReadChangedJob(2, null));
    }
}
