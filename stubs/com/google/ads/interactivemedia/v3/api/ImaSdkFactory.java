// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. An ads request fetches its ad tag URL: an answer makes one pre-roll
// ad whose media is that answer (PrerollAdsManager), played on the app's VideoAdPlayer; a refused
// tag is an ad error, and the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/**
 * Makes the SDK's objects.
 */
public class ImaSdkFactory {
    private static ImaSdkFactory instance;

    private ImaSdkFactory() {
    }

    public static synchronized ImaSdkFactory getInstance() {
        if (instance == null) {
            instance = new ImaSdkFactory();
        }
        return instance;
    }

    public static AdDisplayContainer createAdDisplayContainer(ViewGroup container, VideoAdPlayer player) {
        return new AdDisplayContainer(container, player);
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new ImaSdkSettings();
    }

    public FriendlyObstruction createFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        return new FriendlyObstruction(view, purpose, detailedReason);
    }

    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer adDisplayContainer) {
        return new AdsLoader(context, settings, adDisplayContainer);
    }

    public AdsRenderingSettings createAdsRenderingSettings() {
        return new AdsRenderingSettings();
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest();
    }
}
