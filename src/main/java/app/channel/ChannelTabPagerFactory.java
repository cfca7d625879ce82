package app.channel;

import app.channeltab.ChannelTabContent;
import app.functions.AdResultCallback;
import app.functions.Function2;
import app.lang.Pair2;
import app.lang.UnitResult;
import app.util.arrays.Intrinsics;
import app.util.arrays.Lambda;
import com.zentevia.calritia.api.model.ProgramSummary;

/**
 * Builds the content for one channel tab, passing the first value of the range, the span count and
 * the item click handler.
 */
public final class ChannelTabPagerFactory extends Lambda implements AdResultCallback {

    public final Pair2<Integer, Integer> range;
    public final int spanCount;
    public final Function2<ProgramSummary, Integer, UnitResult> onItemClick;

    public ChannelTabPagerFactory(Pair2 range, int i, ProgramItemClickHandler programItemClickHandler) {
        super(1);
        this.range = range;
        this.spanCount = i;
        this.onItemClick = programItemClickHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        ChannelTab channelTab = (ChannelTab) obj;
        Intrinsics.checkNotNullParameter(channelTab, "channelTab");
        // Only range.first is used; range.second is ignored here.
        return new ChannelTabContent(channelTab, ((Number) range.first).intValue(), spanCount, onItemClick);
    }
}
