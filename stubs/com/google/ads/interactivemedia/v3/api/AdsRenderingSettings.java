// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. An ads request fetches its ad tag URL: an answer makes one pre-roll
// ad whose media is that answer (PrerollAdsManager), played on the app's VideoAdPlayer; a refused
// tag is an ad error, and the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

/**
 * How an ads manager plays its ads.
 */
public class AdsRenderingSettings {
    /**
     * These values are stored but never read in this stub, so they change nothing, unlike in the
     * SDK's ad playback.
     */
    private boolean enablePreloading;
    private boolean focusSkipButtonWhenAvailable;
    private double playAdsAfterTime = -1;
    private int loadVideoTimeout;

    public void setEnablePreloading(boolean enablePreloading) {
        this.enablePreloading = enablePreloading;
    }

    public void setFocusSkipButtonWhenAvailable(boolean focusSkipButtonWhenAvailable) {
        this.focusSkipButtonWhenAvailable = focusSkipButtonWhenAvailable;
    }

    /**
     * Plays only ad breaks after this content time, in seconds.
     */
    public void setPlayAdsAfterTime(double playAdsAfterTime) {
        this.playAdsAfterTime = playAdsAfterTime;
    }

    public void setLoadVideoTimeout(int loadVideoTimeout) {
        this.loadVideoTimeout = loadVideoTimeout;
    }
}
