// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. An ads request fetches its ad tag URL: an answer makes one pre-roll
// ad whose media is that answer (PrerollAdsManager), played on the app's VideoAdPlayer; a refused
// tag is an ad error, and the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

/**
 * An event of an ads manager.
 */
public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    Map<String, String> getAdData();

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    /**
     * Only some of the SDK's event types; the SDK also has STARTED, PAUSED and more.
     */
    enum AdEventType {
        AD_BREAK_FETCH_ERROR,
        AD_PROGRESS,
        ALL_ADS_COMPLETED,
        COMPLETED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        LOADED
    }
}
