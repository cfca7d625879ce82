/*
 * A Kotlin one-argument callback that logs an IMA AdEvent as AD_LOG against the program of its
 * owning PortraitItemViewHolder. The program is read from the holder each time the callback runs.
 * Nothing is logged when the holder has no resource or no program.
 */
package ads.program;

import analytics.AnalyticsEvent;
import analytics.ContentEventTracker;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdLogListener extends Lambda implements Function1 {
    public final PortraitItemViewHolder owner;

    public AdLogListener(PortraitItemViewHolder portraitItemViewHolder) {
        super(1);
        this.owner = portraitItemViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        AdEvent adEvent = (AdEvent) obj;
        PortraitItemViewHolder portraitItemViewHolder = this.owner;
        ProgramItemPageResource programItemPageResource = portraitItemViewHolder.programResource;
        // Both checks must pass; otherwise the event is dropped and Unit is still returned.
        if (programItemPageResource != null) {
            Program program = programItemPageResource.getProgram();
            if (program != null) {
                ContentEventTracker contentEventTracker = portraitItemViewHolder.historyRepository;
                AnalyticsEvent analyticsEvent = AnalyticsEvent.AD_LOG;
                // A null event still produces a log call, with a null ad, so logAdEvent receives
                // the program even when there is no ad.
                Ad ad = adEvent != null ? adEvent.getAd() : null;
                contentEventTracker.logAdEvent(analyticsEvent, ad, program);
            }
        }
        return Unit.INSTANCE;
    }
}
