/*
 * A Kotlin one-argument callback that, when given an IMA AdErrorEvent, sends an AD_ERROR analytics
 * event for the program shown by its owning PortraitItemViewHolder. What gets sent comes from the
 * holder's current programResource, read at the moment of the call. If the holder has no resource,
 * or the resource has no program, nothing is sent.
 */
package ads.program;

import analytics.AnalyticsEvent;
import analytics.ContentEventTracker;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import params.EventParams;

public final class AdErrorLogListener extends Lambda implements Function1 {
    public final PortraitItemViewHolder owner;

    public AdErrorLogListener(PortraitItemViewHolder portraitItemViewHolder) {
        super(1);
        this.owner = portraitItemViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-AdErrorEvent argument throws ClassCastException here, before any null check.
        AdErrorEvent adErrorEvent = (AdErrorEvent) obj;
        PortraitItemViewHolder portraitItemViewHolder = this.owner;
        ProgramItemPageResource programItemPageResource = portraitItemViewHolder.programResource;
        if (programItemPageResource != null) {
            Program program = programItemPageResource.getProgram();
            if (program != null) {
                ContentEventTracker contentEventTracker = portraitItemViewHolder.historyRepository;
                AnalyticsEvent analyticsEvent = AnalyticsEvent.AD_ERROR;
                EventParams eventParams = new EventParams(1);
                // Fills the params from the program before sending, so every AD_ERROR carries that
                // program's fields.
                ContentEventTracker.putProgramParams(eventParams, program, false);
                contentEventTracker.sendEvent(analyticsEvent, eventParams);
            }
        }
        // Kotlin's Function1 needs a return value, so Unit stands in for a void result.
        return Unit.INSTANCE;
    }
}
