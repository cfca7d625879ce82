/*
 * Reports an ad-completed analytics event for the program shown by a PortraitItemViewHolder. Each
 * call to invoke receives the finished Ad and reads the holder's program resource at that moment,
 * so the event goes to whatever program the holder is bound to when the ad ends.
 */
package ads.program;

import analytics.AnalyticsEvent;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.google.ads.interactivemedia.v3.api.Ad;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class AdCompletedCallback extends Lambda implements Function1 {
    public final PortraitItemViewHolder owner;

    public AdCompletedCallback(PortraitItemViewHolder owner) {
        // super(1) gives the lambda an arity of one, matching the single Ad argument.
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        Ad ad = (Ad) p1;
        PortraitItemViewHolder owner = this.owner;
        ProgramItemPageResource resource = owner.programResource;
        // Nothing is tracked when the holder has no resource or the resource has no program, and
        // the call still returns Unit.
        if (resource != null) {
            Program program = resource.getProgram();
            if (program != null) {
                owner.historyRepository.trackAd(AnalyticsEvent.AD_COMPLETED, ad, program);
            }
        }

        return Unit.INSTANCE;
    }
}
