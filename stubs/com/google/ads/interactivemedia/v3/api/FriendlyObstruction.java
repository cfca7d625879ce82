// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. An ads request fetches its ad tag URL: an answer makes one pre-roll
// ad whose media is that answer (PrerollAdsManager), played on the app's VideoAdPlayer; a refused
// tag is an ad error, and the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

import android.view.View;

/**
 * A view over the ad that is allowed to be there, with its purpose and an optional reason.
 */
public class FriendlyObstruction {
    private final View view;
    private final FriendlyObstructionPurpose purpose;
    private final String detailedReason;

    FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        this.view = view;
        this.purpose = purpose;
        this.detailedReason = detailedReason;
    }
}
