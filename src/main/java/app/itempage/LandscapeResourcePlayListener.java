/*
 * Forwards a click to the landscape fragment's navigateToChannel with the captured resource, after
 * checking both fields for null. No lock is applied and nothing is tracked.
 */
package app.itempage;

import android.view.View;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;

public final class LandscapeResourcePlayListener implements View.OnClickListener {
    public final LandscapeItemPageFragment fragment;
    public final ProgramItemPageResource resource;

    public LandscapeResourcePlayListener(LandscapeItemPageFragment landscapeItemPageFragment, ProgramItemPageResource programItemPageResource) {
        this.fragment = landscapeItemPageFragment;
        this.resource = programItemPageResource;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LandscapeItemPageFragment this$0 = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProgramItemPageResource resourceInfo = this.resource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceInfo, "$resourceInfo");
        // Every click navigates again, because nothing here throttles repeated taps.
        this$0.navigateToChannel(resourceInfo);
    }
}
