/*
 * A Kotlin one-argument callback that reports a video pause for the holder's current program,
 * passing on the integer it receives. The program is looked up at call time, and nothing is
 * tracked without one.
 */
package ads.program;

import analytics.AnalyticsPage;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PageScrollListener extends Lambda implements Function1 {
    public final PortraitItemViewHolder owner;

    public PageScrollListener(PortraitItemViewHolder portraitItemViewHolder) {
        super(1);
        this.owner = portraitItemViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-Number argument throws ClassCastException here, even when there is no program to
        // report.
        int value = ((Number) obj).intValue();
        PortraitItemViewHolder portraitItemViewHolder = this.owner;
        ProgramItemPageResource programItemPageResource = portraitItemViewHolder.programResource;
        // Both null checks must pass; otherwise the value is dropped and Unit is returned.
        if (programItemPageResource != null) {
            Program program = programItemPageResource.getProgram();
            if (program != null) {
                AnalyticsPage page = AnalyticsPage.HOME_PAGE;
                // The received integer is passed to the tracker unchanged.
                portraitItemViewHolder.historyRepository.trackVideoPause(program, value);
            }
        }
        return Unit.INSTANCE;
    }
}
