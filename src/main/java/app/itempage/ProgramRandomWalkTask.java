package app.itempage;

import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;

import pi.r0_2;

import app.calritia.viewmodelsupport.PortraitRecommendResourceReadChanged;

/**
 * Marks a recommended resource as read at a position, as a coroutine in the view model's scope.
 */
public final class ProgramRandomWalkTask implements Runnable {

    public final PortraitItemPageFragment fragment;
    public final ProgramItemPageResource randomWalk;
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
        // Using the view model scope lets the update run past the fragment and stop with the view
        // model.
        pi.d0_2 scope = ja.a_2.p(portraitItemPageViewModel);
        wi.c_2 dispatcher = r0_2.a;
        // The dispatcher shown is not the one passed; ui.z_2.a is.
        b1.a_2.x(scope, ui.z_2.a, null, new PortraitRecommendResourceReadChanged(portraitItemPageViewModel, programItemPageResource, this.position, null), 2);
    }
}
