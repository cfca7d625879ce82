// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. An ads request fetches its ad tag URL: an answer makes one pre-roll
// ad whose media is that answer (PrerollAdsManager), played on the app's VideoAdPlayer; a refused
// tag is an ad error, and the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

/**
 * Plays the ads of one ads response (here PrerollAdsManager, the one ad of an answered ad tag).
 */
public interface AdsManager {
    void init(AdsRenderingSettings adsRenderingSettings);

    void start();

    void pause();

    void resume();

    void skip();

    void focus();

    void discardAdBreak();

    void destroy();

    Ad getCurrentAd();

    /**
     * Cue points of the ad breaks in seconds; 0 for a pre-roll, -1 for a post-roll.
     */
    List<Float> getAdCuePoints();

    void addAdEventListener(AdEvent.AdEventListener listener);

    void removeAdEventListener(AdEvent.AdEventListener listener);

    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void removeAdErrorListener(AdErrorEvent.AdErrorListener listener);
}
