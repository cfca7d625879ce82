/*
 * Handles a click on a program item in a channel tab. It first navigates to the program with the
 * fragment's NavController. Then, only when the view model holds a channel, it sends a VIEW_ITEM
 * analytics event. The event carries the program summary, the clicked position and the channel's
 * video count for the program's orientation, with page name "channel_page".
 */
package app.channel;

import params.EventParams;
import kotlin.jvm.functions.Function2;
import position.ListPosition;
import app.navigation.ProgramNavigation;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import analytics.AnalyticsEvent;
import analytics.AnalyticsPage;
import analytics.ContentEventTracker;
import com.zentevia.calritia.api.model.Channel;
import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.fragment.channel.ChannelFragment;

public final class ProgramItemClickHandler extends Lambda implements Function2 {
    public final ChannelFragment channelFragment;

    public ProgramItemClickHandler(ChannelFragment channelFragment) {
        super(2);
        this.channelFragment = channelFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProgramSummary programSummary = (ProgramSummary) obj;
        // Position of the clicked item, passed on as the list position in the event parameters.
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(programSummary, "dataItem");
        // Navigation happens before, and regardless of, the analytics step, so a missing channel
        // only skips the event.
        ProgramNavigation.navigateTo(androidx.navigation.fragment.NavHostFragment.findNavController(channelFragment), programSummary, 0);
        ChannelFragment channelFragment = this.channelFragment;
        int i = ChannelFragment.REQUEST_CODE;
        Channel channel = channelFragment.getViewModel().getChannel();
        if (channel != null) {
            ContentEventTracker contentEventTracker = channelFragment.analyticsTrackingHelper;
            if (contentEventTracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("analyticsTrackingHelper");
                contentEventTracker = null;
            }
            int videoPortrait;
            // The channel count matching the program's orientation is sent. For a LANDSCAPE item
            // on a channel with 40 landscape videos, "40" goes into the event; any other direction
            // throws NoWhenBranchMatchedException.
            switch (programSummary.getShowDirection()) {
                case LANDSCAPE:
                    videoPortrait = channel.getVideoLandscape();
                    break;
                case PORTRAIT:
                    videoPortrait = channel.getVideoPortrait();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            EventParams eventParams = new EventParams(1);
            ContentEventTracker.putProgramSummary(eventParams, programSummary);
            // The count is sent as its decimal string, next to the click position.
            ListPosition.put(eventParams, intValue, String.valueOf(videoPortrait));
            AnalyticsPage analyticsPage = AnalyticsPage.HOME_PAGE;
            eventParams.setPageName("channel_page");
            contentEventTracker.sendEvent(AnalyticsEvent.VIEW_ITEM, eventParams);
        }
        return Unit.INSTANCE;
    }
}
