// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. There is no ad service behind it: an ads request is answered with
// an ad error, so the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

/**
 * Plays the ads of one ads response. This stand-in never loads a response, so no ads manager is
 * ever handed out.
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
