/*
 * Built with the position the pager settled on and run later. It collects the current page's items
 * before that position and launches PortraitRandomWalkReadChanged with them on the main
 * dispatcher.
 */
package app.itempage;

import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;

import java.util.ArrayList;
import java.util.List;

import app.calritia.viewmodelsupport.PortraitRandomWalkReadChanged;
import kotlin.Triple;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs once the portrait page's vertical pager settled on a page: the programs above it have been
 * watched, so they leave the page list and the list is topped up with random walks
 * (portraitRandomWalkReadChanged), in the view model's scope.
 */
public final class TabScrollRunnable implements Runnable {
    public final PortraitItemPageFragment fragment;
    public final int position;

    public TabScrollRunnable(PortraitItemPageFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        PortraitItemPageViewModel viewModel = fragment.getViewModel();
        // With no current page the watched list stays empty and the coroutine is still launched.
        Triple<Integer, Boolean, List<ProgramItemPageResource>> page = viewModel.getCurrentPage();
        List<ProgramItemPageResource> watched = new ArrayList<>();
        if (page != null) {
            List<ProgramItemPageResource> items = page.getThird();
            // The items are copied now, so later changes to the page list do not reach the
            // coroutine. Over 5 items, position 3 gives items 0 to 2, position 7 gives all 5, and
            // position 0 gives none.
            watched.addAll(items.subList(0, Math.min(position, items.size())));
        }
        // Tied to the view model's scope, so the work is cancelled when the view model is cleared,
        // not when the fragment goes away.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(),
                CoroutineStart.DEFAULT, new PortraitRandomWalkReadChanged(viewModel, watched));
    }
}
