/*
 * Shares the captured program resource from the landscape item page and records a share event,
 * behind a per-view click lock. The fragment and the resource are fixed at construction and are
 * checked for null on each click.
 */
package app.itempage;

import android.view.View;

import analytics.AnalyticsPage;
import analytics.ContentEventTracker;
import app.config.ClickLocker.ClickThrottle;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;

public final class LandscapeProgramCardClickListener implements View.OnClickListener {
    public final LandscapeItemPageFragment fragment;
    public final ProgramItemPageResource resource;

    public LandscapeProgramCardClickListener(LandscapeItemPageFragment landscapeItemPageFragment, ProgramItemPageResource programItemPageResource) {
        this.fragment = landscapeItemPageFragment;
        this.resource = programItemPageResource;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LandscapeItemPageFragment landscapeItemPageFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(landscapeItemPageFragment, "this$0");
        ProgramItemPageResource programItemPageResource = this.resource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(programItemPageResource, "$program");
        // Sharing and tracking run only while the view is not locked. lock is then called on every
        // click, so a tap that arrives while the view is locked does nothing but still calls lock
        // again.
        if (!ClickThrottle.isLocked(view)) {
            landscapeItemPageFragment.shareProgram(programItemPageResource);
            Program program = programItemPageResource.getProgram();
            // A resource with no program is still shared, but no share event is recorded for it.
            if (program != null) {
                ContentEventTracker tracker = landscapeItemPageFragment.getAnalyticsTrackingHelper();
                AnalyticsPage page = AnalyticsPage.HOME_PAGE;
                tracker.trackShare(program);
            }
        }
        ClickThrottle.lock(view);
    }
}
