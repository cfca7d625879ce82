/*
 * Handles the landscape item page adapter's callbacks for the fragment it holds. Ad impressions
 * and shares are forwarded to the fragment's analytics helper. Item taps navigate to the channel
 * page. Page changes start a label page load in the view model's coroutine scope. Label taps
 * navigate to the program and then log a view-item event with the item's position and the label's
 * page index. The class keeps no state of its own; everything is read from the fragment and its
 * view model at the moment of each callback.
 */
package app.itempage;

import android.content.Context;
import android.content.ContextWrapper;

import com.zentevia.calritia.api.model.Channel;
import com.zentevia.calritia.api.model.LabelInfo;
import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.model.ProgramSummaryResource;
import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel;

import androidx.navigation.fragment.NavHostFragment;

import java.util.List;
import java.util.regex.Pattern;

import analytics.AnalyticsEvent;
import analytics.AnalyticsPage;
import analytics.ContentEventTracker;
import app.navigation.ProgramNavigation;
import kotlin.Triple;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import injection.ChannelPageAction;
import helpers.CommonExtensions;
import kotlin.jvm.internal.Intrinsics;
import app.calritia.itempage.LandscapeItemPageAdapter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.nativead.AdSnapshot;
import androidx.navigation.NavController;
import params.EventParams;
import kotlinx.coroutines.CoroutineDispatcher;
import share.ShareHelper;
import deeplink.DeepLinkPatterns;
import tasks.LabelPageLoadTask;

public final class ItemPageActions implements LandscapeItemPageAdapter.Listener {

    /**
     * Every callback reads its nav controller, view model, analytics helper and context from this
     * fragment. NavHostFragment.findNavController throws IllegalStateException if the fragment is
     * not inside a navigation host.
     */
    public final LandscapeItemPageFragment fragment;

    public ItemPageActions(LandscapeItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVideoClick(String str, String str2, int i, AdSnapshot adSnapshot) {
        LandscapeItemPageFragment landscapeItemPageFragment = this.fragment;
        // The two strings, the int and the ad snapshot are passed through unchanged, and the
        // impression is tagged with the item page.
        landscapeItemPageFragment.getAnalyticsTrackingHelper().trackAdImpression(str, str2, i, adSnapshot, AnalyticsPage.ITEM_PAGE);
    }

    @Override
    public final void onItemClick(ProgramSummaryResource programSummaryResource) {
        String str = null;
        // A null resource or one without a summary does nothing. A summary without a channel also
        // falls through without navigating.
        if ((programSummaryResource != null ? programSummaryResource.getSummary() : null) != null) {
            NavController navController = NavHostFragment.findNavController(this.fragment);
            ProgramSummary summary = programSummaryResource.getSummary();
            Intrinsics.checkNotNull(summary);
            Intrinsics.checkNotNullParameter(navController, "navController");
            Channel channel = summary.getChannel();
            if (channel != null) {
                String handle = channel.getHandle();
                // A missing handle or title is not replaced with a default, so the channel
                // destination receives null in that case.
                String channelHandle = handle == null ? null : handle;
                String name = channel.getTitle();
                String channelName = name != null ? name : str;
                navController.navigate(new ChannelPageAction(channelHandle, channelName));
            }
        }
    }

    /**
     * Does nothing, so a load-more signal from the adapter starts no request.
     */
    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onPageChanged(int i, int i2) {
        int i3 = LandscapeItemPageFragment.DEFAULT_VALUE;
        LandscapeItemPageViewModel viewModel = this.fragment.getViewModel();
        CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The load runs on the main dispatcher inside the view model's scope, so it is cancelled
        // when the view model is cleared. Both ints are handed to LabelPageLoadTask as received.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LabelPageLoadTask(viewModel, i, i2));
    }

    @Override
    public final void onLabelClick(LabelInfo labelInfo, ProgramSummaryResource programSummaryResource) {
        // A null resource ends the callback before any navigation or logging.
        if (programSummaryResource != null) {
            LandscapeItemPageFragment landscapeItemPageFragment = this.fragment;
            // Navigation comes first and runs even when the summary is null; only the analytics
            // below require a summary.
            ProgramNavigation.navigateTo(NavHostFragment.findNavController(landscapeItemPageFragment), programSummaryResource.getSummary(), 0);
            ProgramSummary summary = programSummaryResource.getSummary();
            if (summary != null) {
                ContentEventTracker analyticsTrackingHelper = landscapeItemPageFragment.getAnalyticsTrackingHelper();
                LandscapeItemPageViewModel viewModel = landscapeItemPageFragment.getViewModel();
                String str = null;
                String value = labelInfo != null ? labelInfo.getValue() : null;
                // Looks up the cached page for the tapped label by its value. The triple's third
                // element is that page's list of resources, and the item's index in it becomes the
                // logged position. For example, tapping the second of three items logs 1. An item
                // missing from the list gives -1 from indexOf, and a label with no cached page
                // logs 0.
                Triple labelPage = viewModel.labelPages.getOrDefault(value, null);
                List list;
                int indexOf;
                if (labelPage != null && (list = (List) labelPage.getThird()) != null) {
                    indexOf = list.indexOf(programSummaryResource);
                } else {
                    indexOf = 0;
                }
                LandscapeItemPageViewModel viewModel2 = landscapeItemPageFragment.getViewModel();
                String value2 = labelInfo != null ? labelInfo.getValue() : str;
                // The label's page index defaults to 0 when the map has no entry for the label. It
                // is logged as a string next to the int position.
                int intValue = ((Number) viewModel2.labelPageIndexes.getOrDefault(value2, 0)).intValue();
                EventParams eventParams = new EventParams(1);
                ContentEventTracker.putProgramSummary(eventParams, summary);
                String title;
                // A null label or a null title is logged as an empty string.
                if (labelInfo == null || (title = labelInfo.getTitle()) == null) {
                    title = "";
                }
                eventParams.putLabelTitle(title);
                CommonExtensions.putOptionalParams(eventParams, indexOf, String.valueOf(intValue));
                AnalyticsPage analyticsPage = AnalyticsPage.HOME_PAGE;
                // The screen name is the literal item_page.
                eventParams.putScreenName("item_page");
                analyticsTrackingHelper.logEvent(AnalyticsEvent.VIEW_ITEM, eventParams);
            }
        }
    }

    /**
     * Despite its name, this callback shares the program: it builds a link from the channel handle
     * and the program key, then opens the share sheet.
     */
    @Override
    public final void onItemFavorite(ProgramSummaryResource programSummaryResource) {
        int i = LandscapeItemPageFragment.DEFAULT_VALUE;
        LandscapeItemPageFragment landscapeItemPageFragment = this.fragment;
        landscapeItemPageFragment.getClass();
        if (programSummaryResource != null) {
            ProgramSummary summary = programSummaryResource.getSummary();
            if (summary != null) {
                Pattern linkPattern = DeepLinkPatterns.LINK_PATTERN;
                Channel channel = summary.getChannel();
                // The link combines the channel handle, which is null when the summary has no
                // channel, with the program key.
                String link = DeepLinkPatterns.buildProgramLink(channel != null ? channel.getHandle() : null, summary.getKey());
                Context context = landscapeItemPageFragment.getContext();
                // The share sheet opens only while the fragment has a context. The cast throws
                // ClassCastException for any context that is not a ContextWrapper.
                if (context != null) {
                    ShareHelper shareHelper = ShareHelper.INSTANCE;
                    String title = summary.getTitle();
                    ContextWrapper wrapper = (ContextWrapper) context;
                    shareHelper.getClass();
                    ShareHelper.share(wrapper, title, link);
                }
            }
        }
        // Share tracking is separate from the block above, so it is logged even when no context
        // was available and no share sheet opened.
        if (programSummaryResource != null) {
            ProgramSummary summary2 = programSummaryResource.getSummary();
            if (summary2 != null) {
                landscapeItemPageFragment.getAnalyticsTrackingHelper().trackShare(summary2, AnalyticsPage.ITEM_PAGE);
            }
        }
    }
}
