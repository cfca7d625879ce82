/*
 * Runs on the UI thread for one selected pager position and reports the label shown there as a
 * view_item_list analytics event. The event carries the label's value, its title, the category
 * label and the screen name item_page. The label list is read from the view model when the task
 * runs, not when it is posted. If the list is missing or the position is out of range, nothing is
 * sent.
 */
package app.itempage;

import android.os.Bundle;

import com.zentevia.calritia.api.model.LabelInfo;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.model.ProgramSummaryResource;

import java.util.List;

import analytics.AnalyticsEvent;
import analytics.AnalyticsDispatcher;
import analytics.AnalyticsPage;
import analytics.ContentEventTracker;
import kotlin.collections.CollectionsKt;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class LabelItemViewTask implements Runnable {
    public final LandscapeItemPageFragment fragment;
    /**
     * Index into the view model's label list; each entry is a triple whose first element is the
     * label.
     */
    public final int position;

    public LabelItemViewTask(LandscapeItemPageFragment landscapeItemPageFragment, int i) {
        this.fragment = landscapeItemPageFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        LandscapeItemPageFragment landscapeItemPageFragment = this.fragment;
        // Throws if the fragment reference is null.
        Intrinsics.checkNotNullParameter(landscapeItemPageFragment, "this$0");
        int i = LandscapeItemPageFragment.DEFAULT_VALUE;
        // The list is read at run time, so any change between posting and running is reflected.
        List<Triple<LabelInfo, Boolean, List<ProgramSummaryResource>>> list = landscapeItemPageFragment.getViewModel().labelItems.getValue();
        Triple triple;
        LabelInfo labelInfo;
        // getOrNull yields null for an out-of-range index. For example, position 5 with three
        // labels sends no event.
        if (list != null && (triple = (Triple) CollectionsKt.getOrNull(list, this.position)) != null) {
            labelInfo = (LabelInfo) triple.getFirst();
        } else {
            labelInfo = null;
        }
        if (labelInfo != null) {
            ContentEventTracker analyticsTrackingHelper = landscapeItemPageFragment.getAnalyticsTrackingHelper();
            AnalyticsPage analyticsPage = AnalyticsPage.HOME_PAGE;
            Bundle bundle = new Bundle();
            String value = labelInfo.getValue();
            // A missing value or title is sent as an empty string rather than being left out of
            // the bundle.
            String itemId = value == null ? "" : value;
            bundle.putString("item_id", itemId);
            String title = labelInfo.getTitle();
            String itemName = title != null ? title : "";
            bundle.putString("item_name", itemName);
            bundle.putString("item_category2", "label");
            bundle.putString("screen_name", "item_page");
            AnalyticsEvent analyticsEvent = AnalyticsEvent.SCREEN_VIEW;
            // The event name is given directly as view_item_list and is sent through the
            // dispatcher with the tracker's context.
            AnalyticsDispatcher.INSTANCE.trackEvent(analyticsTrackingHelper.context, bundle, "view_item_list");
        }
    }
}
