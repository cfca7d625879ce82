// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. An ads request fetches its ad tag URL: an answer makes one pre-roll
// ad whose media is that answer (PrerollAdsManager), played on the app's VideoAdPlayer; a refused
// tag is an ad error, and the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

/**
 * Settings of the SDK: UI language and whether ad breaks start by themselves.
 */
public class ImaSdkSettings {
    /**
     * Never read in this stub, while the IMA SDK applies the language to its ad UI and the flag to
     * ad break playback.
     */
    private String language;
    private boolean autoPlayAdBreaks = true;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setAutoPlayAdBreaks(boolean autoPlayAdBreaks) {
        this.autoPlayAdBreaks = autoPlayAdBreaks;
    }
}
