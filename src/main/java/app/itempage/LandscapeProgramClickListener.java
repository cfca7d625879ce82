/*
 * Click listener bound to one program resource; a tap sends the landscape item page to that
 * program's channel.
 */
package app.itempage;

import android.view.View;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;

public final class LandscapeProgramClickListener implements View.OnClickListener {

    public final LandscapeItemPageFragment fragment;

    public final ProgramItemPageResource program;

    public LandscapeProgramClickListener(LandscapeItemPageFragment landscapeItemPageFragment, ProgramItemPageResource programItemPageResource) {
        super();
        this.fragment = landscapeItemPageFragment;
        this.program = programItemPageResource;
    }

    @Override
    public void onClick(View view) {
        int defaultIndex = LandscapeItemPageFragment.DEFAULT_INDEX;
        LandscapeItemPageFragment f = this.fragment;
        ProgramItemPageResource programItemPageResource = this.program;
        // The resource is fixed at construction, so each listener opens the channel of the item it
        // was made for.
        f.navigateToChannel(programItemPageResource);
    }
}
