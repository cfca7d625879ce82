// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. An ads request fetches its ad tag URL: an answer makes one pre-roll
// ad whose media is that answer (PrerollAdsManager), played on the app's VideoAdPlayer; a refused
// tag is an ad error, and the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api.player;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;

/**
 * The app's player for ad media, driven by the SDK; it reports back through the callbacks the SDK
 * adds.
 */
public interface VideoAdPlayer {
    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo);

    void playAd(AdMediaInfo adMediaInfo);

    void pauseAd(AdMediaInfo adMediaInfo);

    void stopAd(AdMediaInfo adMediaInfo);

    void release();

    VideoProgressUpdate getAdProgress();

    /**
     * Volume, 0 to 100.
     */
    int getVolume();

    interface VideoAdPlayerCallback {
        void onLoaded(AdMediaInfo adMediaInfo);

        void onPlay(AdMediaInfo adMediaInfo);

        void onPause(AdMediaInfo adMediaInfo);

        void onResume(AdMediaInfo adMediaInfo);

        void onBuffering(AdMediaInfo adMediaInfo);

        void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate videoProgressUpdate);

        void onEnded(AdMediaInfo adMediaInfo);

        void onError(AdMediaInfo adMediaInfo);

        void onContentComplete();
    }
}
