// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. There is no ad service behind it: an ads request is answered with
// an ad error, so the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

/**
 * An ad, as the SDK reports it.
 */
public interface Ad {
    AdPodInfo getAdPodInfo();

    String getAdId();

    String getTitle();

    String getAdvertiserName();

    String getDescription();

    String getAdSystem();

    /**
     * Duration in seconds.
     */
    double getDuration();
}
