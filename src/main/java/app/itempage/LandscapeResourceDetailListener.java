/*
 * Forwards a click to the landscape fragment's navigateToChannel with the captured resource, after
 * checking both fields for null. No click lock or tracking is applied.
 */
package app.itempage;

import android.view.View;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;

public final class LandscapeResourceDetailListener implements View.OnClickListener {
    public final LandscapeItemPageFragment fragment;
    /**
     * Captured at construction, so the same instance is passed on every click.
     */
    public final ProgramItemPageResource resource;

    public LandscapeResourceDetailListener(LandscapeItemPageFragment landscapeItemPageFragment, ProgramItemPageResource programItemPageResource) {
        this.fragment = landscapeItemPageFragment;
        this.resource = programItemPageResource;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LandscapeItemPageFragment this$0 = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProgramItemPageResource program = this.resource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(program, "$program");
        this$0.navigateToChannel(program);
    }
}
