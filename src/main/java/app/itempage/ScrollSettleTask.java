package app.itempage;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;

import coroutines.CoroutineScope;
import coroutines.DispatcherProvider;
import helpers.CommonExtensions;
import app.util.arrays.Intrinsics;
import launcher.CoroutineLauncher;
import maindispatch.MainDispatcherHolder;
import scheduler.SchedulerDispatcher;
import tasks.ViewModelTask;

/**
 * Runs after the tabs pager has come to rest past its first page and starts a view-model task in
 * the view model's scope on the main dispatcher.
 */
public final class ScrollSettleTask implements Runnable {
    public final LandscapeItemPageFragment fragment;

    /**
     * The page index is accepted but not stored. The launched task does not depend on which page
     * settled.
     */
    public ScrollSettleTask(LandscapeItemPageFragment landscapeItemPageFragment, int i) {
        this.fragment = landscapeItemPageFragment;
    }

    @Override
    public final void run() {
        LandscapeItemPageFragment landscapeItemPageFragment = this.fragment;
        Intrinsics.checkNotNullParameter(landscapeItemPageFragment, "this$0");
        int i = LandscapeItemPageFragment.DEFAULT_VALUE;
        CoroutineScope scope = CommonExtensions.viewModelScope(landscapeItemPageFragment.getViewModel());
        SchedulerDispatcher defaultDispatcher = DispatcherProvider.defaultDispatcher;
        CoroutineLauncher.launch(scope, MainDispatcherHolder.dispatcher, null, new ViewModelTask(2, null), 2);
    }
}
