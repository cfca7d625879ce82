// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. An ads request fetches its ad tag URL: an answer makes one pre-roll
// ad whose media is that answer (PrerollAdsManager), played on the app's VideoAdPlayer; a refused
// tag is an ad error, and the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

/**
 * An ad error, with the context object of the request it belongs to.
 */
public class AdErrorEvent {
    private final AdError error;
    private final Object userRequestContext;

    /**
     * A public constructor on a class; in the SDK, AdErrorEvent is an interface whose events only
     * the SDK creates.
     */
    public AdErrorEvent(AdError error, Object userRequestContext) {
        this.error = error;
        this.userRequestContext = userRequestContext;
    }

    public AdError getError() {
        return error;
    }

    public Object getUserRequestContext() {
        return userRequestContext;
    }

    @Override
    public String toString() {
        return "AdErrorEvent{" + error + "}";
    }

    public interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
