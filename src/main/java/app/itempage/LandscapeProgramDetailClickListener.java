/*
 * Opens the resource's external link from the landscape item page and records a call-to-action
 * event for its program. There is no click lock here, so each tap calls openExternalLink again.
 */
package app.itempage;

import android.view.View;

import analytics.AnalyticsPage;
import analytics.ContentEventTracker;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;

public final class LandscapeProgramDetailClickListener implements View.OnClickListener {
    public final LandscapeItemPageFragment fragment;
    public final ProgramItemPageResource resource;

    public LandscapeProgramDetailClickListener(LandscapeItemPageFragment landscapeItemPageFragment, ProgramItemPageResource programItemPageResource) {
        this.fragment = landscapeItemPageFragment;
        this.resource = programItemPageResource;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LandscapeItemPageFragment this$0 = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProgramItemPageResource resourceInfo = this.resource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceInfo, "$resourceInfo");
        // The link is opened before any tracking, so it is attempted even when the resource
        // carries no program.
        this$0.openExternalLink(resourceInfo);
        Program program = resourceInfo.getProgram();
        if (program != null) {
            ContentEventTracker tracker = this$0.getAnalyticsTrackingHelper();
            AnalyticsPage page = AnalyticsPage.HOME_PAGE;
            // Boolean.FALSE is passed as the second argument on every click from this listener.
            tracker.trackCallToAction(program, Boolean.FALSE);
        }
    }
}
