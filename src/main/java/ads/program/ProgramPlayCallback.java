/*
 * Takes a boolean and, only when it is true, records a display call-to-action event for the
 * program bound to a PortraitItemViewHolder.
 */
package ads.program;

import analytics.AnalyticsPage;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ProgramPlayCallback extends Lambda implements Function1 {
    public final PortraitItemViewHolder owner;

    public ProgramPlayCallback(PortraitItemViewHolder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is unboxed directly, so it must be a non-null Boolean.
        if ((Boolean) p1) {
            PortraitItemViewHolder owner = this.owner;
            ProgramItemPageResource resource = owner.programResource;
            // A missing resource or program skips tracking, and Unit is returned either way.
            if (resource != null) {
                Program item = resource.getProgram();
                if (item != null) {
                    AnalyticsPage page = AnalyticsPage.HOME_PAGE;
                    owner.historyRepository.trackDisplayCallToAction(item);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
