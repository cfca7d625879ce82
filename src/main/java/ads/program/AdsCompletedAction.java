package ads.program;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;
import analytics.ContentEventTracker;
import analytics.AnalyticsEvent;
import tracking.EventParams;

public final class AdsCompletedAction  extends xf.m_2 implements wf.a_2 {
    public final PortraitItemViewHolder holder;

    public AdsCompletedAction(PortraitItemViewHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final Object c() {
        Program program;
        ProgramItemPageResource resource = this.holder.programResource;
        if (!(resource == null || (program = resource.getProgram()) == null)) {
            ContentEventTracker historyRepository = this.holder.historyRepository;
            historyRepository.getClass();
            EventParams params = new EventParams(1);
            ContentEventTracker.putProgramParams(params, program, false);
            historyRepository.logEvent(AnalyticsEvent.AD_ALL_ADS_COMPLETED, params);
        }
        return kf.q_2.a;
    }
}
