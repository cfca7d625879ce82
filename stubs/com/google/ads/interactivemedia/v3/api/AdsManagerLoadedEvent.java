// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. There is no ad service behind it: an ads request is answered with
// an ad error, so the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

/**
 * The ads manager made from an ads response, with the context object of its request.
 */
public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();

    Object getUserRequestContext();
}
