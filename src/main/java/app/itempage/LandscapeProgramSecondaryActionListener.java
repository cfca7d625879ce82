/*
 * Expands the landscape page's bottom sheet on a click and records an item-info click, with false,
 * for the resource's program.
 */
package app.itempage;

import android.view.View;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;

public final class LandscapeProgramSecondaryActionListener implements View.OnClickListener {
    public final LandscapeItemPageFragment fragment;
    public final ProgramItemPageResource resource;

    public LandscapeProgramSecondaryActionListener(LandscapeItemPageFragment landscapeItemPageFragment, ProgramItemPageResource programItemPageResource) {
        this.fragment = landscapeItemPageFragment;
        this.resource = programItemPageResource;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LandscapeItemPageFragment this$0 = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProgramItemPageResource program = this.resource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(program, "$program");
        // Expansion happens first and always; tracking follows only when the resource has a
        // program.
        this$0.expandBottomSheet();
        Program program2 = program.getProgram();
        if (program2 != null) {
            // The false flag is what separates this from LandscapeProgramPlayClickListener, which
            // sends true.
            this$0.getAnalyticsTrackingHelper().trackItemInfoClick(program2, false);
        }
    }
}
