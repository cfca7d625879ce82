/*
 * Turns program, program summary, category and ad data into analytics event parameters and hands
 * them to AnalyticsDispatcher.INSTANCE along with the application context. The static put helpers
 * write keys into the Bundle held by an EventParams and replace each missing value with an empty
 * string. Most track methods create an EventParams, fill it through those helpers, add a page name
 * and item type, and end in sendEvent. The last region only forwards alternate method names to the
 * methods above.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.nativead.AdSnapshot;

import com.zentevia.calritia.api.model.Category;
import com.zentevia.calritia.api.model.ExternalLinks;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.api.model.ProgramSummary;
import com.google.ads.interactivemedia.v3.api.Ad;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.qualifiers.ApplicationContext;

import kotlin.collections.CollectionsKt;

import params.EventParams;

import position.ListPosition;

public final class ContentEventTracker {

    /**
     * Application context supplied by Hilt, passed with every event this class sends.
     */
    @NonNull
    public final Context context;

    @Inject
    public ContentEventTracker(@ApplicationContext @NonNull Context context) {
        this.context = context;
    }

    /**
     * Keeps each string key present even when its source is missing, so a null title is written as
     * "" instead of leaving the key out.
     */
    private static String emptyIfNull(@Nullable String value) {
        return value == null ? "" : value;
    }

    /**
     * A null duration counts as 0 ms before ProgramDurations.formatDuration turns it into
     * item_duration, and usedTime is stored as a long under current_second. For example, usedTime
     * 42 with a null duration gives formatDuration(0) and 42.
     */
    public static void putPlaybackPosition(@NonNull EventParams eventParams, int usedTime, @Nullable Long duration) {
        long ms = duration != null ? duration : 0L;
        // The bundle field is cast to Bundle so keys that have no EventParams setter can be
        // written straight into it.
        Bundle bundle = (Bundle) eventParams.bundle;
        bundle.putString("item_duration", ProgramDurations.formatDuration(ms));
        bundle.putLong("current_second", usedTime);
    }

    /**
     * A null category, or one whose key or title is null, yields empty category id and name rather
     * than absent ones.
     */
    public static void putCategory(@NonNull EventParams eventParams, @Nullable Category category) {
        eventParams.putCategoryId(emptyIfNull(category == null ? null : category.getKey()));
        eventParams.putCategoryName(emptyIfNull(category == null ? null : category.getTitle()));
    }

    /**
     * Enum values are recorded by name(), and a null type or show direction becomes "". When
     * withBrand is false, item_brand is not written at all, which is not the same as an empty
     * brand.
     */
    public static void putProgram(@NonNull EventParams eventParams, @Nullable Program program, boolean withBrand) {
        eventParams.putItemId(emptyIfNull(program == null ? null : program.getKey()));
        eventParams.putItemName(emptyIfNull(program == null ? null : program.getTitle()));
        Bundle bundle = (Bundle) eventParams.bundle;
        bundle.putString("item_category", emptyIfNull(program == null || program.getType() == null ? null : program.getType().name()));
        bundle.putString("item_variant", emptyIfNull(program == null || program.getShowDirection() == null ? null : program.getShowDirection().name()));
        if (withBrand) {
            bundle.putString("item_brand", emptyIfNull(program == null || program.getChannel() == null ? null : program.getChannel().getTitle()));
        }
    }

    /**
     * Writes the same keys as putProgram, but item_brand is always written: the channel title, or
     * "" when there is no channel.
     */
    public static void putProgramSummary(@NonNull EventParams eventParams, @Nullable ProgramSummary programSummary) {
        eventParams.putItemId(emptyIfNull(programSummary == null ? null : programSummary.getKey()));
        eventParams.putItemName(emptyIfNull(programSummary == null ? null : programSummary.getTitle()));
        Bundle bundle = (Bundle) eventParams.bundle;
        bundle.putString("item_category", emptyIfNull(programSummary == null || programSummary.getType() == null ? null : programSummary.getType().name()));
        bundle.putString("item_variant", emptyIfNull(programSummary == null ? null : programSummary.getShowDirection().name()));
        bundle.putString("item_brand", emptyIfNull(programSummary == null || programSummary.getChannel() == null ? null : programSummary.getChannel().getTitle()));
    }

    //region track

    public void trackAdImpression(String relationId, String relationName, int index, AdSnapshot adSnapshot, @NonNull AnalyticsPage analyticsPage) {
        // Builds a plain Bundle instead of an EventParams and sends it under the literal name
        // ad_impression rather than an AnalyticsEvent value. A null adSnapshot leaves all four ad
        // keys empty, and index is stored as text, so 3 becomes "3".
        Bundle eventParams = new Bundle();
        eventParams.putString("ad_unit_name" , emptyIfNull(adSnapshot == null ? null : adSnapshot.adUnitId));
        eventParams.putString("title" , emptyIfNull(adSnapshot == null ? null : adSnapshot.headline));
        eventParams.putString("body" , emptyIfNull(adSnapshot == null ? null : adSnapshot.body));
        eventParams.putString("ad_system" , emptyIfNull(adSnapshot == null ? null : adSnapshot.advertiser));
        eventParams.putString("item_list_id" , emptyIfNull(relationId));
        eventParams.putString("item_list_name" , emptyIfNull(relationName));
        eventParams.putString("index" , "" + index);
        eventParams.putString("screen_name" , analyticsPage.value);

        AnalyticsDispatcher.INSTANCE.trackEvent(context, eventParams, "ad_impression");
    }

    public void trackCallToAction(@NonNull Program program, Boolean showPanel) {
        EventParams eventParams = new EventParams(1);
        putProgram(eventParams, program, true);
        List<ExternalLinks> links = program.getExternalLinks();
        // A null or empty link list gives link "", otherwise the first link's URL is used.
        ExternalLinks firstLink = links == null ? null : CollectionsKt.firstOrNull(links);
        ((Bundle) eventParams.bundle).putString("link", emptyIfNull(firstLink == null ? null : firstLink.getUrl()));

        eventParams.putPageName("item_page");
        // A null showPanel leaves item type unset; true records panel and false records card.
        if (showPanel != null) {
            eventParams.putItemType(showPanel ? "panel" : "card");
        }
        sendEvent(AnalyticsEvent.CLICK_CALL_TO_ACTION, eventParams);
    }

    /**
     * Shares leave out item_brand (withBrand false) and fix the item type to video.
     */
    public void trackShare(@NonNull Program program) {
        EventParams eventParams = new EventParams(1);
        putProgram(eventParams, program, false);

        eventParams.putPageName("item_page");
        eventParams.putItemType("video");
        sendEvent(AnalyticsEvent.CLICK_SHARE, eventParams);
    }

    /**
     * Unlike trackShare, the page name comes from the caller's analyticsPage, and item_brand is
     * written because putProgramSummary always writes it.
     */
    public void trackSummaryShare(@NonNull ProgramSummary programSummary, AnalyticsPage analyticsPage) {
        EventParams eventParams = new EventParams(1);
        putProgramSummary(eventParams, programSummary);

        eventParams.putPageName(analyticsPage.value);
        eventParams.putItemType("video");
        sendEvent(AnalyticsEvent.CLICK_SHARE, eventParams);
    }

    /**
     * Same parameters as trackCallToAction, with item type fixed to panel and the event sent as
     * DISPLAY_CALL_TO_ACTION.
     */
    public void trackDisplayCallToAction(@NonNull Program program) {
        EventParams eventParams = new EventParams(1);
        putProgram(eventParams, program, true);
        List<ExternalLinks> links = program.getExternalLinks();
        ExternalLinks firstLink = links == null ? null : CollectionsKt.firstOrNull(links);
        ((Bundle) eventParams.bundle).putString("link", emptyIfNull(firstLink == null ? null : firstLink.getUrl()));

        eventParams.putPageName("item_page");
        eventParams.putItemType("panel");
        sendEvent(AnalyticsEvent.DISPLAY_CALL_TO_ACTION, eventParams);
    }

    /**
     * The caller chooses the event. Category keys follow the summary keys, the duration comes from
     * ProgramDurations.durationMillis, and the list entry is recorded through ListPosition before
     * the page is set to home_page.
     */
    public void trackCategoryEvent(@NonNull AnalyticsEvent analyticsEvent, @NonNull ProgramSummary program, int entry, int usedTime, @NonNull Category category) {
        EventParams eventParams = new EventParams(1);

        putProgramSummary(eventParams, program);
        putCategory(eventParams, category);
        putPlaybackPosition(eventParams, usedTime, ProgramDurations.durationMillis(program));
        ListPosition.put(eventParams, entry, null);

        eventParams.putPageName("home_page");
        sendEvent(analyticsEvent, eventParams);
    }

    /**
     * clickTitle true records item type title; false records more.
     */
    public void trackItemInfoClick(@NonNull Program program, boolean clickTitle) {
        EventParams eventParams = new EventParams(1);
        putProgram(eventParams, program, true);

        eventParams.putPageName("item_page");
        eventParams.putItemType(clickTitle ? "title" : "more");
        sendEvent(AnalyticsEvent.CLICK_ITEM_INFO, eventParams);
    }

    public void trackScreenView(@NonNull Program program) {
        EventParams eventParams = new EventParams(1);
        putProgram(eventParams, program, true);

        eventParams.putPageName("item_page");
        sendEvent(AnalyticsEvent.SCREEN_VIEW, eventParams);
    }

    /**
     * Same as trackCategoryEvent, except that it records item_hashtag ("" when null) instead of
     * category keys and uses hashtag_page.
     */
    public void trackHashtagEvent(@NonNull AnalyticsEvent analyticsEvent, @NonNull ProgramSummary program, int entry, int usedTime, @Nullable String hashtag) {
        EventParams eventParams = new EventParams(1);

        putProgramSummary(eventParams, program);
        putPlaybackPosition(eventParams, usedTime, ProgramDurations.durationMillis(program));
        ((Bundle) eventParams.bundle).putString("item_hashtag", emptyIfNull(hashtag));
        ListPosition.put(eventParams, entry, null);

        eventParams.putPageName("hashtag_page");
        sendEvent(analyticsEvent, eventParams);
    }

    /**
     * No page name is set for ad events. A null ad gives an empty ad_id and ad system, and a null
     * ad or missing pod info gives "0" for all three pod keys.
     */
    public void trackAdEvent(@NonNull AnalyticsEvent event, /*ima 用的上*/Ad ad, @NonNull Program program) {
        EventParams eventParams = new EventParams(1);
        putProgram(eventParams, program, false);
        Bundle bundle = (Bundle) eventParams.bundle;
        bundle.putString("ad_id", emptyIfNull(ad == null ? null : ad.getAdId()));
        eventParams.putAdSystem(emptyIfNull(ad == null ? null : ad.getAdSystem()));
        bundle.putString("pod_index", "" + (ad == null || ad.getAdPodInfo() == null ? 0 : ad.getAdPodInfo().getPodIndex()));
        bundle.putString("pod_position", "" + (ad == null || ad.getAdPodInfo() == null ? 0 : ad.getAdPodInfo().getAdPosition()));
        // The (Number) cast makes the conditional a reference type, so the fallback prints "0"
        // instead of being widened to the double time offset and printing "0.0".
        bundle.putString("pod_timeoffset", "" + (ad == null || ad.getAdPodInfo() == null ? (Number) 0 : ad.getAdPodInfo().getTimeOffset()));

        sendEvent(event, eventParams);
    }

    /**
     * Every EventParams-based method ends here, and the event's value string becomes the event
     * name given to the dispatcher.
     */
    public void sendEvent(AnalyticsEvent event, EventParams eventParams) {
        AnalyticsDispatcher.INSTANCE.trackEvent(context, (Bundle) eventParams.bundle, event.value);
    }
    //endregion


    //region Video event

    public void trackVideoAutoPause(@NonNull Program program, int currentSecond) {
        // The four video methods differ only in the event constant; each records the program with
        // brand, the current second and the duration on item_page.
        EventParams eventParams = new EventParams(1);
        putProgram(eventParams, program, true);
        putPlaybackPosition(eventParams, currentSecond, ProgramDurations.durationMillis(program));

        eventParams.putPageName("item_page");
        sendEvent(AnalyticsEvent.VIDEO_AUTO_PAUSE, eventParams);
    }

    public void trackVideoAutoPlay(@NonNull Program program, int currentSecond) {
        EventParams eventParams = new EventParams(1);
        putProgram(eventParams, program, true);
        putPlaybackPosition(eventParams, currentSecond, ProgramDurations.durationMillis(program));

        eventParams.putPageName("item_page");
        sendEvent(AnalyticsEvent.VIDEO_AUTO_PLAY, eventParams);
    }

    public void trackVideoPause(@NonNull Program program, int currentSecond) {
        EventParams eventParams = new EventParams(1);
        putProgram(eventParams, program, true);
        putPlaybackPosition(eventParams, currentSecond, ProgramDurations.durationMillis(program));

        eventParams.putPageName("item_page");
        sendEvent(AnalyticsEvent.VIDEO_PAUSE, eventParams);
    }

    public void trackVideoPlay(@NonNull Program program, int currentSecond) {
        EventParams eventParams = new EventParams(1);
        putProgram(eventParams, program, true);
        putPlaybackPosition(eventParams, currentSecond, ProgramDurations.durationMillis(program));

        eventParams.putPageName("item_page");
        sendEvent(AnalyticsEvent.VIDEO_PLAY, eventParams);
    }
    //endregion

    //region The names the item pages call these by

    public static void putProgramParams(@NonNull EventParams eventParams, @Nullable Program program, boolean withBrand) {
        putProgram(eventParams, program, withBrand);
    }

    public void logEvent(AnalyticsEvent event, EventParams eventParams) {
        sendEvent(event, eventParams);
    }

    /**
     * trackAd and logAdEvent both reach trackAdEvent with the IMA ad.
     */
    public void trackAd(@NonNull AnalyticsEvent event, Ad ad, @NonNull Program program) {
        trackAdEvent(event, ad, program);
    }

    public void logAdEvent(@NonNull AnalyticsEvent event, Ad ad, @NonNull Program program) {
        trackAdEvent(event, ad, program);
    }

    /**
     * This five-argument trackAdEvent does not reach the three-argument one; it sends the
     * ad_impression bundle built by trackAdImpression.
     */
    public void trackAdEvent(String relationId, String relationName, int index, AdSnapshot adSnapshot, @NonNull AnalyticsPage analyticsPage) {
        trackAdImpression(relationId, relationName, index, adSnapshot, analyticsPage);
    }

    /** An outside link of the program was followed (a call to action). */
    public void trackExternalLink(@NonNull Program program, Boolean showPanel) {
        // trackExternalLink and trackWatchMoreClick both send CLICK_CALL_TO_ACTION with identical
        // parameters.
        trackCallToAction(program, showPanel);
    }

    public void trackWatchMoreClick(@NonNull Program program, Boolean showPanel) {
        trackCallToAction(program, showPanel);
    }

    /**
     * Forwards to trackDisplayCallToAction, so it always records item type panel.
     */
    public void trackWatchMoreImpression(@NonNull Program program) {
        trackDisplayCallToAction(program);
    }

    public void trackProgramView(@NonNull Program program) {
        trackScreenView(program);
    }

    /**
     * trackPlay and trackPause map to VIDEO_PLAY and VIDEO_PAUSE.
     */
    public void trackPlay(@NonNull Program program, int currentSecond) {
        trackVideoPlay(program, currentSecond);
    }

    public void trackPause(@NonNull Program program, int currentSecond) {
        trackVideoPause(program, currentSecond);
    }

    /**
     * The overload is chosen by argument type: a ProgramSummary with a page records a summary
     * share, while a Program alone goes to the earlier trackShare.
     */
    public void trackShare(@NonNull ProgramSummary programSummary, AnalyticsPage analyticsPage) {
        trackSummaryShare(programSummary, analyticsPage);
    }
    //endregion
}
