// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. There is no ad service behind it: an ads request is answered with
// an ad error, so the kit goes on to play the content.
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

    enum AdEventType {
        AD_BREAK_FETCH_ERROR,
        AD_PROGRESS,
        ALL_ADS_COMPLETED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        LOADED
    }
}
