// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. There is no ad service behind it: an ads request is answered with
// an ad error, so the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests ads and reports the outcome to its listeners on the main thread. There is no ad
 * service here, so every request is answered with an ad error and no ads manager is loaded.
 */
public class AdsLoader {
    private final List<AdsLoadedListener> adsLoadedListeners = new ArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> adErrorListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ImaSdkSettings settings;
    private final AdDisplayContainer adDisplayContainer;
    private boolean released;

    AdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer adDisplayContainer) {
        this.context = context;
        this.settings = settings;
        this.adDisplayContainer = adDisplayContainer;
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        adsLoadedListeners.add(listener);
    }

    public void removeAdsLoadedListener(AdsLoadedListener listener) {
        adsLoadedListeners.remove(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        adErrorListeners.add(listener);
    }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        adErrorListeners.remove(listener);
    }

    public void requestAds(AdsRequest request) {
        final AdErrorEvent errorEvent = new AdErrorEvent(
                new AdError("Ads request failed: no ad service is available"), request.getUserRequestContext());
        mainHandler.post(() -> {
            if (released) {
                return;
            }
            for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(adErrorListeners)) {
                listener.onAdError(errorEvent);
            }
        });
    }

    public void release() {
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent);
    }
}
