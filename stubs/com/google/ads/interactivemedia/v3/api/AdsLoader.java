// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. An ads request fetches its ad tag URL: an answer makes one pre-roll
// ad whose media is that answer (PrerollAdsManager), played on the app's VideoAdPlayer; a refused
// tag is an ad error, and the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests ads and reports the outcome to its listeners on the main thread. A request's ad tag URL
 * is fetched off the main thread, as the SDK fetches its ad response: an answer loads an ads
 * manager with one pre-roll ad whose media is that answer; a request with no tag URL, a refused
 * tag or no answer is an ad error.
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

    /**
     * Reads only the tag URL and the context object. A request that carries just an ads response
     * fails here with "no ad tag URL", while the SDK plays such a response without fetching.
     */
    public void requestAds(AdsRequest request) {
        final String adTagUrl = request.getAdTagUrl();
        final Object userRequestContext = request.getUserRequestContext();
        new Thread(() -> {
            AdError error = null;
            try {
                fetch(adTagUrl);
            } catch (IOException e) {
                error = new AdError("Ads request failed: " + e.getMessage());
            }
            final AdError failure = error;
            mainHandler.post(() -> {
                if (released) {
                    return;
                }
                if (failure != null) {
                    AdErrorEvent errorEvent = new AdErrorEvent(failure, userRequestContext);
                    for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(adErrorListeners)) {
                        listener.onAdError(errorEvent);
                    }
                    return;
                }
                AdsManager adsManager = new PrerollAdsManager(adDisplayContainer.getPlayer(), adTagUrl);
                AdsManagerLoadedEvent loadedEvent = new AdsManagerLoadedEvent() {
                    @Override
                    public AdsManager getAdsManager() {
                        return adsManager;
                    }

                    @Override
                    public Object getUserRequestContext() {
                        return userRequestContext;
                    }
                };
                for (AdsLoadedListener listener : new ArrayList<>(adsLoadedListeners)) {
                    listener.onAdsManagerLoaded(loadedEvent);
                }
            });
        }, "ima-ads-request").start();
    }

    /** Asks for the ad tag URL; an error status or no answer throws. */
    private static void fetch(String adTagUrl) throws IOException {
        if (adTagUrl == null) {
            throw new IOException("no ad tag URL");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(adTagUrl).openConnection();
        try {
            // Only the status code decides: the body is never read, so any 2xx answer yields the
            // one-ad manager, whereas the SDK parses the VAST it gets back.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + adTagUrl);
            }
        } finally {
            connection.disconnect();
        }
    }

    public void release() {
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent);
    }
}
