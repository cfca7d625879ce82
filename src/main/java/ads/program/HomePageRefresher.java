/*
 * When invoked, tells the holder's item listener that an external link was clicked and then, if a
 * program is present, records a call-to-action for it.
 */
package ads.program;

import analytics.AnalyticsPage;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomePageRefresher extends Lambda implements Function0 {
    public final PortraitItemViewHolder owner;

    public HomePageRefresher(PortraitItemViewHolder portraitItemViewHolder) {
        super(0);
        this.owner = portraitItemViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PortraitItemViewHolder portraitItemViewHolder = this.owner;
        // The listener is notified even when programResource is null; the check below guards only
        // the tracking call.
        portraitItemViewHolder.itemViewListener.onExternalLinkClicked(portraitItemViewHolder.programResource);
        ProgramItemPageResource programItemPageResource = portraitItemViewHolder.programResource;
        if (programItemPageResource != null) {
            Program program = programItemPageResource.getProgram();
            if (program != null) {
                AnalyticsPage page = AnalyticsPage.HOME_PAGE;
                // Tracking runs after the listener call, so a throw from the listener skips it.
                portraitItemViewHolder.historyRepository.trackCallToAction(program, Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
