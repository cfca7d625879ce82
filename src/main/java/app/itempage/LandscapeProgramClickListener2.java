/*
 * Shares the captured resource from the landscape item page and records a share event for its
 * program, with the same lock-then-share flow as LandscapeProgramCardClickListener. Only the name
 * in the resource's null-check message differs.
 */
package app.itempage;

import android.view.View;

import analytics.AnalyticsPage;
import analytics.ContentEventTracker;
import app.config.ClickLocker.ClickThrottle;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;

public final class LandscapeProgramClickListener2 implements View.OnClickListener {
    public final LandscapeItemPageFragment fragment;
    public final ProgramItemPageResource resource;

    public LandscapeProgramClickListener2(LandscapeItemPageFragment landscapeItemPageFragment, ProgramItemPageResource programItemPageResource) {
        this.fragment = landscapeItemPageFragment;
        this.resource = programItemPageResource;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LandscapeItemPageFragment this$0 = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProgramItemPageResource resourceInfo = this.resource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceInfo, "$resourceInfo");
        // When the view is locked, the share and the tracking are both skipped, but lock below
        // still runs on every click.
        if (!ClickThrottle.isLocked(view)) {
            this$0.shareProgram(resourceInfo);
            Program program = resourceInfo.getProgram();
            // Without a program the share still happens, but trackShare is not called.
            if (program != null) {
                ContentEventTracker tracker = this$0.getAnalyticsTrackingHelper();
                AnalyticsPage page = AnalyticsPage.HOME_PAGE;
                tracker.trackShare(program);
            }
        }
        ClickThrottle.lock(view);
    }
}
