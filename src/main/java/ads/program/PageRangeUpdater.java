/*
 * A two-argument callback that stores a position and a total on the owning holder, then asks the
 * holder to recheck its outside-link progress.
 */
package ads.program;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PageRangeUpdater extends Lambda implements Function2 {
    public final PortraitItemViewHolder owner;

    public PageRangeUpdater(PortraitItemViewHolder portraitItemViewHolder) {
        super(2);
        this.owner = portraitItemViewHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int position = ((Number) obj).intValue();
        int total = ((Number) obj2).intValue();
        PortraitItemViewHolder portraitItemViewHolder = this.owner;
        // The position is boxed into an Integer field while the total stays a plain int.
        portraitItemViewHolder.playbackPosition = Integer.valueOf(position);
        portraitItemViewHolder.duration = total;
        // Runs after both fields are set, so the check sees the new pair; for example, (30, 120)
        // stores 30 and 120 and only then checks.
        portraitItemViewHolder.checkProgressForOutsideLink();
        return Unit.INSTANCE;
    }
}
