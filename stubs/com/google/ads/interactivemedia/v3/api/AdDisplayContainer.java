// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. An ads request fetches its ad tag URL: an answer makes one pre-roll
// ad whose media is that answer (PrerollAdsManager), played on the app's VideoAdPlayer; a refused
// tag is an ad error, and the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Where ads are shown: the container for the ad UI, the player that plays the ad media, and the
 * views allowed over the ad.
 */
public class AdDisplayContainer {
    private final ViewGroup adContainer;
    private final VideoAdPlayer player;
    private final List<FriendlyObstruction> friendlyObstructions = new ArrayList<>();

    AdDisplayContainer(ViewGroup adContainer, VideoAdPlayer player) {
        this.adContainer = adContainer;
        this.player = player;
    }

    public VideoAdPlayer getPlayer() {
        return player;
    }

    /**
     * Obstructions are only kept in this list and never read in this stub, whereas the SDK uses
     * them for viewability measurement.
     */
    public void registerFriendlyObstruction(FriendlyObstruction friendlyObstruction) {
        friendlyObstructions.add(friendlyObstruction);
    }

    public void unregisterAllFriendlyObstructions() {
        friendlyObstructions.clear();
    }
}
