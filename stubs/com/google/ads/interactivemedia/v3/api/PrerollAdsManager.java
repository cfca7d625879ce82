// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which cannot be had here: only the
// members the player kit calls. An ads request fetches its ad tag URL: an answer makes one pre-roll
// ad whose media is that answer (PrerollAdsManager), played on the app's VideoAdPlayer; a refused
// tag is an ad error, and the kit goes on to play the content.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The ads manager of one answered ad tag: a single pre-roll ad (pod 0, ad 1 of 1, at second 0)
 * whose media is the tag URL's answer, played on the VideoAdPlayer of the ad display container.
 * init() reports LOADED; start() asks for the content to pause, adds its callback to the player
 * and has it load and play the ad; the player's end or error of the ad reports COMPLETED, asks for
 * the content back and reports ALL_ADS_COMPLETED. Events reach the listeners on the main thread
 * after the call that caused them. The tag's answer is bare media, so the ad has no title,
 * advertiser, description, ad system or known duration.
 */
final class PrerollAdsManager implements AdsManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AdEvent.AdEventListener> adEventListeners = new ArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> adErrorListeners = new ArrayList<>();
    private final VideoAdPlayer player;
    private final AdMediaInfo adMediaInfo;
    private final Ad ad;
    private final VideoAdPlayer.VideoAdPlayerCallback playerCallback = new PlayerCallback();

    PrerollAdsManager(VideoAdPlayer player, String adTagUrl) {
        this.player = player;
        this.adMediaInfo = new AdMediaInfo(adTagUrl);
        this.ad = new PrerollAd(adTagUrl);
    }

    @Override
    public void init(AdsRenderingSettings adsRenderingSettings) {
        mainHandler.post(() -> emit(AdEvent.AdEventType.LOADED, ad));
    }

    @Override
    public void start() {
        mainHandler.post(() -> {
            emit(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED, ad);
            player.addCallback(playerCallback);
            player.loadAd(adMediaInfo, ad.getAdPodInfo());
            player.playAd(adMediaInfo);
        });
    }

    /** The ad plays on the app's player, which pauses and resumes it itself. */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /** The one ad can't be skipped, has no skip button to focus and is the only ad break. */
    @Override
    public void skip() {
    }

    @Override
    public void focus() {
    }

    @Override
    public void discardAdBreak() {
    }

    @Override
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        player.removeCallback(playerCallback);
        adEventListeners.clear();
        adErrorListeners.clear();
    }

    @Override
    public Ad getCurrentAd() {
        return ad;
    }

    @Override
    public List<Float> getAdCuePoints() {
        return Collections.singletonList(0f);
    }

    @Override
    public void addAdEventListener(AdEvent.AdEventListener listener) {
        adEventListeners.add(listener);
    }

    @Override
    public void removeAdEventListener(AdEvent.AdEventListener listener) {
        adEventListeners.remove(listener);
    }

    @Override
    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        adErrorListeners.add(listener);
    }

    @Override
    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        adErrorListeners.remove(listener);
    }

    private void emit(AdEvent.AdEventType type, Ad eventAd) {
        AdEvent event = new AdEvent() {
            @Override
            public AdEventType getType() {
                return type;
            }

            @Override
            public Ad getAd() {
                return eventAd;
            }

            @Override
            public Map<String, String> getAdData() {
                return null;
            }
        };
        for (AdEvent.AdEventListener listener : new ArrayList<>(adEventListeners)) {
            listener.onAdEvent(event);
        }
    }

    /** The ad is over, played to its end or failed: the content comes back. */
    private void finish() {
        mainHandler.post(() -> {
            emit(AdEvent.AdEventType.COMPLETED, ad);
            emit(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, ad);
            emit(AdEvent.AdEventType.ALL_ADS_COMPLETED, null);
        });
    }

    /**
     * Only the ad's end and its error are acted on, so no STARTED, quartile, PAUSED or RESUMED
     * events are emitted, unlike the IMA SDK, which reports them as the ad plays.
     */
    private final class PlayerCallback implements VideoAdPlayer.VideoAdPlayerCallback {
        @Override
        public void onEnded(AdMediaInfo adMediaInfo) {
            finish();
        }

        @Override
        public void onError(AdMediaInfo adMediaInfo) {
            // An ad media error ends the ad just as its normal end does and never reaches the
            // error listeners, unlike the IMA SDK, which reports it as an AdErrorEvent.
            finish();
        }

        @Override
        public void onLoaded(AdMediaInfo adMediaInfo) {
        }

        @Override
        public void onPlay(AdMediaInfo adMediaInfo) {
        }

        @Override
        public void onPause(AdMediaInfo adMediaInfo) {
        }

        @Override
        public void onResume(AdMediaInfo adMediaInfo) {
        }

        @Override
        public void onBuffering(AdMediaInfo adMediaInfo) {
        }

        @Override
        public void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate videoProgressUpdate) {
        }

        @Override
        public void onContentComplete() {
        }
    }

    private static final class PrerollAd implements Ad {
        private final String adId;
        private final AdPodInfo adPodInfo = new AdPodInfo() {
            @Override
            public int getPodIndex() {
                return 0;
            }

            @Override
            public int getTotalAds() {
                return 1;
            }

            @Override
            public int getAdPosition() {
                return 1;
            }

            @Override
            public double getTimeOffset() {
                return 0;
            }
        };

        PrerollAd(String adId) {
            this.adId = adId;
        }

        @Override
        public AdPodInfo getAdPodInfo() {
            return adPodInfo;
        }

        @Override
        public String getAdId() {
            // The id is the ad tag URL here, unlike the IMA SDK, which takes it from the ad
            // response.
            return adId;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getAdvertiserName() {
            return null;
        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public String getAdSystem() {
            return null;
        }

        /** -1: the length of bare media is not known before it plays. */
        @Override
        public double getDuration() {
            return -1;
        }
    }
}
