/*
 * Observes the portrait page's resource value. A null resource shows the error state, and a
 * resource with a program records a screen view for it. onChanged only forwards to invoke, so the
 * same logic serves both as a LiveData observer and as a one-argument function.
 */
package app.itempage;

import analytics.AnalyticsPage;
import analytics.ContentEventTracker;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;

public final class PortraitResourceCallback extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object>, androidx.lifecycle.Observer<Object> {
    public final PortraitItemPageFragment fragment;

    public PortraitResourceCallback(PortraitItemPageFragment portraitItemPageFragment) {
        super(1);
        this.fragment = portraitItemPageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ProgramItemPageResource programItemPageResource = (ProgramItemPageResource) obj;
        PortraitItemPageFragment portraitItemPageFragment = this.fragment;
        // A non-null resource without a program neither shows the error nor tracks anything.
        if (programItemPageResource != null) {
            Program program = programItemPageResource.getProgram();
            if (program != null) {
                ContentEventTracker contentEventTracker = portraitItemPageFragment.analyticsTrackingHelper;
                if (contentEventTracker != null) {
                    AnalyticsPage page = AnalyticsPage.HOME_PAGE;
                    contentEventTracker.trackScreenView(program);
                } else {
                    // An unset analyticsTrackingHelper throws here, but only when a program is
                    // present to track.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analyticsTrackingHelper");
                    throw null;
                }
            }
        } else {
            portraitItemPageFragment.setErrorVisible(true);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void onChanged(Object value) {
        invoke(value);
    }
}
