/*
 * Forwards a click to the landscape fragment's navigateToChannel with the captured resource, after
 * checking both fields for null. No lock and no analytics call are involved.
 */
package app.itempage;

import android.view.View;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;

public final class LandscapeResourceOpenListener implements View.OnClickListener {
    public final LandscapeItemPageFragment fragment;
    public final ProgramItemPageResource resource;

    public LandscapeResourceOpenListener(LandscapeItemPageFragment landscapeItemPageFragment, ProgramItemPageResource programItemPageResource) {
        this.fragment = landscapeItemPageFragment;
        this.resource = programItemPageResource;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LandscapeItemPageFragment this$0 = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProgramItemPageResource resourceInfo = this.resource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceInfo, "$resourceInfo");
        // The whole resource is passed on, not its program, and nothing here checks getProgram.
        this$0.navigateToChannel(resourceInfo);
    }
}
