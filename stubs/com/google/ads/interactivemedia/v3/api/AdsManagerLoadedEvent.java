// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. An ads request fetches its ad tag URL: an answer makes one pre-roll
// ad whose media is that answer (PrerollAdsManager), played on the app's VideoAdPlayer; a refused
// tag is an ad error, and the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

/**
 * The ads manager made from an ads response, with the context object of its request.
 */
public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();

    Object getUserRequestContext();
}
