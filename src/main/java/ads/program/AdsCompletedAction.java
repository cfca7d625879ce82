/*
 * Callback with no arguments. When invoked, it logs an all-ads-completed analytics event with the
 * current program's parameters through the holder's history tracker. It always returns Unit, so it
 * can serve as a Kotlin Function0.
 */
package ads.program;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;
import analytics.ContentEventTracker;
import analytics.AnalyticsEvent;
import params.EventParams;

public final class AdsCompletedAction  extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PortraitItemViewHolder holder;

    public AdsCompletedAction(PortraitItemViewHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Program program;
        ProgramItemPageResource resource = this.holder.programResource;
        // Nothing is logged when the holder has no bound resource or when the resource has no
        // program.
        if (!(resource == null || (program = resource.getProgram()) == null)) {
            ContentEventTracker historyRepository = this.holder.historyRepository;
            historyRepository.getClass();
            EventParams params = new EventParams(1);
            ContentEventTracker.putProgramParams(params, program, false);
            historyRepository.logEvent(AnalyticsEvent.AD_ALL_ADS_COMPLETED, params);
        }
        return kotlin.Unit.INSTANCE;
    }
}
