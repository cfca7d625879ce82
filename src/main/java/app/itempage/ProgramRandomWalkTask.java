/*
 * Runnable that launches a coroutine in the portrait view model's scope, which runs
 * PortraitRecommendResourceReadChanged for the given resource and pager position.
 */
package app.itempage;

import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;

import kotlinx.coroutines.Dispatchers;

import app.calritia.viewmodelsupport.PortraitRecommendResourceReadChanged;

public final class ProgramRandomWalkTask implements Runnable {

    public final PortraitItemPageFragment fragment;
    public final ProgramItemPageResource randomWalk;
    /**
     * Pager position handed on unchanged to the coroutine, along with the resource.
     */
    public final int position;

    public ProgramRandomWalkTask(PortraitItemPageFragment portraitItemPageFragment, ProgramItemPageResource programItemPageResource, int position) {
        super();
        this.fragment = portraitItemPageFragment;
        this.randomWalk = programItemPageResource;
        this.position = position;
    }

    @Override
    public void run() {
        PortraitItemPageFragment f = this.fragment;
        ProgramItemPageResource programItemPageResource = this.randomWalk;
        int defaultIndex = PortraitItemPageFragment.DEFAULT_INDEX;
        PortraitItemPageViewModel portraitItemPageViewModel = f.getViewModel();
        // viewModelScope ties the launched work to the view model, so the work is cancelled when
        // the view model is cleared. CoroutineStart.DEFAULT schedules the body at once on the
        // dispatcher passed.
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(portraitItemPageViewModel);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The dispatcher shown is not the one passed; Dispatchers.getMain() is.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PortraitRecommendResourceReadChanged(portraitItemPageViewModel, programItemPageResource, this.position));
    }
}
