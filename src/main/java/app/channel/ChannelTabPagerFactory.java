/*
 * Builds a ChannelTabAdapter for each ChannelTab from values fixed at construction. Only the first
 * element of range reaches the adapter, together with spanCount and the item-click callback that
 * each adapter shares.
 */
package app.channel;

import app.channeltab.ChannelTabAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zentevia.calritia.api.model.ProgramSummary;

public final class ChannelTabPagerFactory extends Lambda implements Function1 {

    public final Pair<Integer, Integer> range;
    public final int spanCount;
    public final Function2<ProgramSummary, Integer, Unit> onItemClick;

    public ChannelTabPagerFactory(Pair range, int i, ProgramItemClickHandler programItemClickHandler) {
        super(1);
        this.range = range;
        this.spanCount = i;
        this.onItemClick = programItemClickHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        ChannelTab channelTab = (ChannelTab) obj;
        Intrinsics.checkNotNullParameter(channelTab, "channelTab");
        // The Pair holds boxed numbers, so the first element is unboxed through Number before it
        // is passed as an int.
        return new ChannelTabAdapter(channelTab, ((Number) range.getFirst()).intValue(), spanCount, onItemClick);
    }
}
