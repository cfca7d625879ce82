/*
 * Connects the IMA ads SDK to a single PlayerIMAControl that plays both ads and content, taking
 * turns. IMA drives the videoAdPlayer (loadAd, playAd, pauseAd, stopAd), and each call becomes a
 * player call. The player reports back through playerIMAListener, and those events go out to every
 * registered VideoAdPlayerCallback. Before an ad, pauseContentForAdPlayback snapshots the content
 * into contentSaveState and stops the player; resumeContentAfterAdPlayback later restarts content
 * from that snapshot. The two sides share adState, isAdDisplayed, isContentGoing and
 * currentAdMediaInfo, and ads are requested through startAdsRequest or startByGivenAdsReResponse
 * once the constructor has run init.
 */
package com.zentevia.asiaplayplayerkit.ima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.zentevia.asiaplayplayerkit.base.TrackPreferredParameters;
import com.zentevia.asiaplayplayerkit.exoplayer.MediaTag;
import com.zentevia.vcms.model3.CPMediaInfo;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import androidx.media3.common.AdOverlayInfo;

public class ExoPlayerMainVideoPlayBackController implements MainVideoPlayBackController {
    private static final String TAG = "CP_IMA";

    Context appContext;
    AdViewControl adViewControl;
    AdVideoPlayController adVideoPlayController;
    PlayerIMAControl playerImpl;
    String languageCode;
    private boolean isTVDevice;
    /**
     * Bound to the main looper, so ad progress reaches IMA callbacks on the main thread whichever
     * thread the player reports from.
     */
    Handler mainHandler;

    /**
     * playerImpl must be non-null, because init calls clearListener on it without a check. The
     * listener fields are built by their field initializers before this body runs, so init can
     * pass them on.
     */
    public ExoPlayerMainVideoPlayBackController(Context appContext, PlayerIMAControl playerImpl,
                                               final AdViewControl adViewControl, String languageCode, boolean isTVDevice) {
        this.appContext = appContext;
        this.playerImpl = playerImpl;
        this.adViewControl = adViewControl;
        this.languageCode = languageCode;
        this.isTVDevice = isTVDevice;
        init();
    }

    private void init() {
        // IMA polls this for content time. It reports not-ready while an ad is shown or the
        // duration is unknown. Seconds are scaled to milliseconds, so progress moves in whole
        // seconds: position 12 and duration 600 give VideoProgressUpdate(12000, 600000).
        contentProgressProvider = new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                if (playerImpl == null) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                if (isAdDisplayed || playerImpl.getDurationSecond() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                long first = playerImpl.getCurrentPositionSecond() * 1000;
                long second = playerImpl.getDurationSecond() * 1000;
                // A negative position means the player has no valid position yet, so it is
                // reported as not ready instead of a negative time.
                if (first < 0){
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                printLog("getContentProgress: " + first + " " + second);
                return new VideoProgressUpdate(first, second);
            }
        };
        // Clearing first leaves this controller as the only receiver of player events.
        playerImpl.clearListener();
        playerImpl.setListener(playerIMAListener);

        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(final Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case MSG_AD_PROGRESS:
                        // The ad progress is read again for each callback, so callbacks can see
                        // slightly later values than the one logged.
                        VideoProgressUpdate adProgress = videoAdPlayer.getAdProgress();
                        if (adProgress != null){
                            IMAUtils.log("AdProgress And traverse ondProgress" +
                                    adProgress.getCurrentTimeMs() + " : " + adProgress.getDurationMs());
                        }
                        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                            callback.onAdProgress(currentAdMediaInfo, videoAdPlayer.getAdProgress());
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        // The same adManagerListener fills both listener parameters. The controller also gets this
        // object for playback calls and adTagsReadyListener for cue-point results.
        adVideoPlayController = new AdVideoPlayController(appContext, languageCode, isTVDevice,
                this, adManagerListener, adManagerListener, adTagsReadyListener);
    }

    @Override
    public List<AdOverlayInfo> getAdOverlayInfos() {
        return adViewControl.getAdOverlayInfos();
    }

    @Override
    public ViewGroup getAdUiContainer() {
        return adViewControl.getAdViewContainer();
    }

    @Override
    public boolean getIsAdDisplayed() {
        return isAdDisplayed;
    }

    @Override
    public VideoAdPlayer getVideoAdPlayer() {
        return videoAdPlayer;
    }

    /**
     * The only message mainHandler acts on; stopAdInternal removes any still queued.
     */
    static final int MSG_AD_PROGRESS = 0x01;

    /**
     * Ad state moves from NONE to PLAYING in playAd and from PLAYING to PAUSED in pauseAdInternal.
     * It returns to NONE in onAdEnd, stopAdInternal, pauseContentForAdPlayback and release.
     */
    private static final int AD_STATE_NONE = 0;
    private static final int AD_STATE_PLAYING = 1;
    private static final int AD_STATE_PAUSED = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdState {
    }

    int adState = AD_STATE_NONE;

    /**
     * Set when the player reports the ad ready, and cleared on ad end and when content resumes.
     */
    boolean isAdLoaded = false;

    /**
     * Set only by notifyAllAdComplete and exposed through isAllAdCompleted.
     */
    boolean isAllAdComplete;
    boolean adPlayStarted;
    //check內容有無播放
    boolean isContentGoing = false;

    /**
     * -1 means no start position has been requested. The start methods set it, and
     * resumeContentAfterAdPlayback falls back to it when no content position was saved.
     */
    long startContentPositionSecond = -1;
    /**
     * Snapshot of content playback taken before an ad, so content can be rebuilt after the player
     * was used for the ad.
     */
    public static class ContentSaveState {
        /**
         * -1 means nothing saved; resume then uses startContentPositionSecond.
         */
        public long pendingPlayPositionSecond = -1;
        public TrackPreferredParameters trackPreferredParameters;
        public float speed;
        public boolean zoomInEnabled;
        /**
         * Keeps this initial value until saveContentState runs while content, not an ad, is
         * playing.
         */
        public long contentDurationSecond = -9223372036854775807L;

        @Override
        public String toString() {
            return "ContentSaveState{" +
                    "pendingPlayPositionSecond=" + pendingPlayPositionSecond +
                    ", preferredParameters=" + trackPreferredParameters +
                    ", speed=" + speed +
                    ", zoomInEnabled=" + zoomInEnabled +
                    '}';
        }
    }
    /**
     * Holds the ad position apart, so a snapshot taken during an ad does not overwrite the saved
     * content position.
     */
    long savedAdPositionSecond = 0;
    ContentSaveState contentSaveState = new ContentSaveState();

    @Override
    public long getCurrentContentTime() {
        return playerImpl.getCurrentPositionSecond();
    }

    @Override
    public long getStartPositionSecond() {
        return startContentPositionSecond;
    }

    /**
     * True from playAd until content resumes or notifyAllAdComplete. loadAd clears it so the next
     * playAd starts a new ad instead of resuming.
     */
    boolean isAdDisplayed;
    private boolean contentHasCompleted;
    /**
     * The ad all callbacks are told about. stopAdInternal drops it only when playingAd is false.
     */
    private AdMediaInfo currentAdMediaInfo;
    private boolean playingAd;
    private boolean bufferingAd;
    /**
     * Never reset here, so onContentComplete reaches the callbacks at most once per controller.
     */
    private boolean sentContentComplete = false;
    /**
     * IMA registers its listeners here through addCallback, and every ad notification walks this
     * list.
     */
    private final List<VideoAdPlayer.VideoAdPlayerCallback> adCallbacks =
            new ArrayList<>(1);
    private ContentProgressProvider contentProgressProvider = null;

    /** 廣告Tag載入監聽 */
    private AdVideoPlayController.AdTagsReadyListener adTagsReadyListener
            = new AdVideoPlayController.AdTagsReadyListener() {
        @Override
        public void onAdTagsLoadError(AdErrorEvent event) {
            PlayerIMAControl playerControl = playerImpl;
            if (playerControl == null){
                return;
            }
            playerControl.onAdTagLoadError(event);
        }

        @Override
        public void onAdTagsReady(List<Float> queueCuePoint) {
            // The cue point list is wrapped before the null check, so it is built even when no
            // player will receive it.
            AdCuePointInfo info = new AdCuePointInfo(queueCuePoint);
            PlayerIMAControl playerControl = playerImpl;
            if (playerControl == null){
                return;
            }
            playerControl.onAdTagLoadReady(info);
        }
    };

    /** 廣告事件監聽 */
    private AdManagerListener adManagerListener = new AdManagerListener() {
        @Override
        public void onAdError(AdErrorEvent event) {
            printLog("onAdError: " + event);
            PlayerIMAControl playerControl = playerImpl;
            if (playerControl == null){
                return;
            }
            playerControl.onAdError(event);
        }

        @Override
        public void onAdEvent(AdEvent event) {
            printLog("onAdEvent: " + event.getType());
            PlayerIMAControl playerControl = playerImpl;
            if (playerControl == null){
                return;
            }
            playerControl.onAdEventReceived(event);
        }
    };

    /**
     * The player side IMA talks to. It holds no playback of its own and forwards to playerImpl.
     */
    VideoAdPlayer videoAdPlayer = new VideoAdPlayer() {

        @Override
        public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
            adCallbacks.add(videoAdPlayerCallback);
        }

        @Override
        public VideoProgressUpdate getAdProgress() {
            PlayerIMAControl playerControl = playerImpl;
            // Ad progress is given only while an ad is displayed, with the same
            // seconds-to-milliseconds scaling as content progress.
            if (playerControl == null || !isAdDisplayed || playerControl.getDurationSecond() <= 0) {
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
            return new VideoProgressUpdate(playerImpl.getCurrentPositionSecond() * 1000, playerImpl.getDurationSecond() * 1000);
        }

        @Override
        public int getVolume() {
            PlayerIMAControl playerControl = playerImpl;
            if (playerControl == null){
                return 0;
            }
            // Player volume is scaled and truncated: 0.5 gives 50 and 0.999 gives 99.
            return (int) (playerControl.getPlayerVolume() * 100);
        }

        @Override
        public void loadAd(AdMediaInfo mediaInfo, AdPodInfo podInfo) {
            printLog("videoAdPlayer loadAd ---- ");
            printLog("videoAdPlayer AdMediaInfo " + mediaInfo.getUrl());
            printLog("videoAdPlayer getPodIndex " + podInfo.getPodIndex());
            printLog("videoAdPlayer getTotalAds " + podInfo.getTotalAds());
            printLog("videoAdPlayer getAdPosition " + podInfo.getAdPosition());
            printLog("videoAdPlayer getTimeOffset " + podInfo.getTimeOffset());
            printLog("---------");
            // Loading only records the ad and marks nothing as displayed; playback starts when IMA
            // calls playAd.
            currentAdMediaInfo = mediaInfo;
            isAdDisplayed = false;
        }

        @Override
        public void pauseAd(AdMediaInfo mediaInfo) {
            printLog("videoAdPlayer pauseAd ---- ");
            pauseAdInternal(mediaInfo);
        }

        @Override
        public void playAd(AdMediaInfo mediaInfo) {
            printLog("videoAdPlayer playAd ---- ");
            // A displayed ad is a resume, and onResume goes out only if it was paused. Otherwise a
            // new ad starts: onPlay goes out only from NONE, content is stopped and the ad URL is
            // played with a tag built from the current ad.
            if (isAdDisplayed) {
                if (adState == AD_STATE_PAUSED) {
                    printLog("onAdStartPlay traverse adCallbacks onResume");
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                        callback.onResume(currentAdMediaInfo);
                    }
                }
                adState = AD_STATE_PLAYING;
            } else {
                if (adState == AD_STATE_NONE) {
                    printLog("traverse adCallbacks onPlay");
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                        callback.onPlay(currentAdMediaInfo);
                    }
                }
                isAdDisplayed = true;
                adState = AD_STATE_PLAYING;
                playerImpl.stopMedia();
                CPMediaInfo info = new CPMediaInfo();
                info.videoUrl = mediaInfo.getUrl();
                playerImpl.stopMedia();
                playerImpl.resumeStartAds(mediaInfo.getUrl(), new MediaTag().setupAd(getCurrentAd()));
                adPlayStarted = false;
                // Marks content as not running, so resumeContentAfterAdPlayback restarts content
                // instead of merely resuming the player.
                isContentGoing = false;
            }
        }

        // Nothing is released here; teardown happens in the outer release.
        @Override
        public void release() {
            printLog("videoAdPlayer release ---- ");

        }

        @Override
        public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
            adCallbacks.remove(videoAdPlayerCallback);
        }

        @Override
        public void stopAd(AdMediaInfo mediaInfo) {
            printLog("videoAdPlayer stopAd ---- ");
            stopAdInternal(mediaInfo);
        }
    };

    /**
     * Turns player events into IMA callbacks for currentAdMediaInfo.
     */
    PlayerIMAListener playerIMAListener = new PlayerIMAListener() {
        @Override
        public void onAdBuffer() {
            printLog( "PlayerEventListener onPlayerStateChanged STATE_BUFFERING");
            printLog("traverse adCallbacks onBuffering");

            for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                callback.onBuffering(currentAdMediaInfo);
            }
        }

        @Override
        public void onAdIdle() {
            printLog("onAdIdle");
        }

        @Override
        public void onAdLoadReady() {
            printLog( "PlayerEventListener onPlayerStateChanged STATE_READY ");
            // Ready only sets flags; onLoaded goes to IMA when the player reports the ad has
            // started.
            playingAd = true;
            isAdLoaded = true;
        }

        @Override
        public void onAdStartPlay() {
			printLog("onAdStartPlay traverse adCallbacks onLoaded");
			for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
				callback.onLoaded(currentAdMediaInfo);
			}
        }

        @Override
        public void onAdEnd() {
			printLog( "PlayerEventListener onPlayerStateChanged STATE_ENDED ");
			printLog("traverse adCallbacks onEnded");
			for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
				callback.onEnded(currentAdMediaInfo);
			}
			// Resetting to NONE together with loadAd clearing isAdDisplayed makes the next playAd
			// take the new-ad path and send onPlay.
			adState = AD_STATE_NONE;
			playingAd = false;
			isAdLoaded = false;
        }

        @Override
        public void onAdPlayerError(Throwable error) {
			printLog("traverse adCallbacks onError due to AdPlayError");
			for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
				callback.onError(currentAdMediaInfo);
			}
        }

        @Override
        public void onContentComplete() {
            isContentGoing = false;
            contentHasCompleted = true;
            ensureSentContentCompleteIfAtEndOfStream();
        }

        @Override
        public void onAdProgress(){
            IMAUtils.log("Main onProgress " + isAdDisplayed);
            // Posted rather than sent inline, so the callbacks run on the main thread.
            mainHandler.sendEmptyMessage(MSG_AD_PROGRESS);
        }

        @Override
        public void onAdResume() {
            printLog("onAdResume " + adState);
            // Only a paused ad resumes the ads manager, and only a playing ad (below) pauses it,
            // so repeated events do not toggle it twice.
            if (adState == AD_STATE_PAUSED) {
                if (adVideoPlayController != null) {
                    adVideoPlayController.resumeAdsManager();
                }
            }
        }

        @Override
        public void onAdPause() {
            printLog("onAdPause " + adState);
            if (adState == AD_STATE_PLAYING) {
                if (adVideoPlayController != null) {
                    adVideoPlayController.pauseAdsManager();
                }
            }
        }
    };

    @Override
    public ContentProgressProvider getContentProgressProvider() {
        return contentProgressProvider;
    }


    /**
     * Returns the cue point info from the controller, or a new, empty AdCuePointInfo without a
     * controller.
     */
    public AdCuePointInfo obtainAdCuePointInfo(){
        if (adVideoPlayController != null) {
            return adVideoPlayController.getAdCuePointInfo();
        }
        return new AdCuePointInfo();
    }

    @Override
    public void notifyAllAdComplete(){
        isAllAdComplete = true;
        playingAd = false;
        isAdDisplayed = false;
    }

    private boolean isAdDisplaying() {
        return adState == AD_STATE_PAUSED || adState == AD_STATE_PLAYING;
    }

    /**
     * Ignored when no controller exists, it is unavailable or no ad has started. The callbacks
     * receive the mediaInfo given, not currentAdMediaInfo.
     */
    private void pauseAdInternal(AdMediaInfo mediaInfo) {
        if (adVideoPlayController == null) {
            return;
        }
        if (!adVideoPlayController.isAvailable()) {
            return;
        }

        if (adState == AD_STATE_NONE) {
            return;
        }
        adState = AD_STATE_PAUSED;
        printLog("traverse adCallbacks onPause");

        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
            callback.onPause(mediaInfo);
        }
    }

    private void printLog(String logStr) {
        IMAUtils.log(logStr);
    }

    /**
     * Does nothing without an available controller and a player. While the ad is still playing its
     * media info is kept, so later player events still name it.
     */
    private void stopAdInternal(AdMediaInfo mediaInfo) {
        if (isAdAvailable() &&
                playerImpl != null) {
            adState = AD_STATE_NONE;

            if (!playingAd) {
                currentAdMediaInfo = null;
            }
            mainHandler.removeMessages(MSG_AD_PROGRESS);
        }
    }

    @Override
    public void pause() {
        playerImpl.pauseMedia();
    }

    /**
     * saveContentState reads the live player, so it has to run before stopMedia. If an ad is
     * already displayed, only the ad position is saved and the content snapshot is kept.
     */
    @Override
    public void pauseContentForAdPlayback() {
        adState = AD_STATE_NONE;
        printLog("pauseContentForAdPlayback " + isAdDisplayed);
        adViewControl.switchToAdControl();
        saveContentState();
        if (playerImpl != null) {
            playerImpl.stopMedia();
        }
    }

    @Override
    public void play() {
        playerImpl.resumeMedia();
    }

    /**
     * Clearing the callbacks stops further IMA notifications. With the controller nulled,
     * isAdAvailable returns false and obtainAdCuePointInfo returns an empty info.
     */
    @Override
    public void release() {
        playerImpl.clearListener();
        playerImpl.clean();
        if (adVideoPlayController != null) {
            adVideoPlayController.release();
        }
        currentAdMediaInfo = null;
        adVideoPlayController = null;
        adState = AD_STATE_NONE;
        adCallbacks.clear();

    }

    @Override
    public void resumeContentAfterAdPlayback() {
        printLog("resumeContentAfterAdPlayback");
        playingAd = false;
        isAdLoaded = false;
        printLog("resume Content play at " + contentSaveState);
        if (!contentHasCompleted) {
            if (isAdDisplayed || !isContentGoing) {
                playerImpl.stopMedia();
                printLog("Start Play Content " + contentSaveState.pendingPlayPositionSecond);
                // Prefer the saved content position; fall back to the requested start position
                long startPosMillis = contentSaveState.pendingPlayPositionSecond != -1 ? contentSaveState.pendingPlayPositionSecond : startContentPositionSecond;

                isContentGoing = true;
                playerImpl.startContentWithSecond(contentSaveState.trackPreferredParameters,
                                                  startPosMillis, contentSaveState.speed, contentSaveState.zoomInEnabled);
            } else {
                printLog("ResumeMedia Play Content ");
                playerImpl.resumeMedia();
            }
            adViewControl.switchToContentControl();
        }
        isAdDisplayed = false;
        isAdLoaded = false;
    }

    @Override
    public void saveContentPositionSecond(long positionMillis) {
        contentSaveState.pendingPlayPositionSecond = positionMillis;
    }


    public void saveContentState() {
        if (playerImpl == null) {
            return;
        }
        if (isAdDisplayed) {
            savedAdPositionSecond = playerImpl.getCurrentPositionSecond();
        } else {
            contentSaveState.pendingPlayPositionSecond = playerImpl.getCurrentPositionSecond();
            contentSaveState.trackPreferredParameters = playerImpl.getPreferredParameters();
            contentSaveState.speed = playerImpl.getPlaySpeed();
            contentSaveState.zoomInEnabled = playerImpl.isZoomInEnabled();
            contentSaveState.contentDurationSecond =  playerImpl.getDurationSecond();
        }
        printLog("VideoPlayerWithAdPlayback savedAdPosition " + savedAdPositionSecond);
        printLog("VideoPlayerWithAdPlayback contentSaveState " + contentSaveState);
    }

    @Override
    public long getContentDurationSecond(){
        return contentSaveState.contentDurationSecond;
    }

    @Override
    public long getContentPendingPositionSecond() {
        return contentSaveState.pendingPlayPositionSecond;
    }

    @Override
    public void seekBySecond(long positionSecond) {
        playerImpl.seekToCurrentSecond(positionSecond);
    }

    public boolean isAdAvailable() {
        return (adVideoPlayController != null && adVideoPlayController.isAvailable());
    }

    public Ad getCurrentAd() {
        return adVideoPlayController != null ? adVideoPlayController.getCurrentAd() : null;
    }

    @Override
    public boolean isAllAdCompleted(){
        return isAllAdComplete;
    }


    /** Requests ads from the given ad tag URL. */
    public void startAdsRequest(String adsId, String adTagUrl, long startContentPositionSecond, long duplicateCuePointAllowanceMs) {
        printLog("startAdsRequest " + adTagUrl + " at " + startContentPositionSecond);
        contentHasCompleted = false;
        this.startContentPositionSecond = startContentPositionSecond;
        adVideoPlayController.setCurrentAdTagUrl(adTagUrl);
        adVideoPlayController.triggerStartTagRequest(adsId, startContentPositionSecond, -9223372036854775807L, true, duplicateCuePointAllowanceMs);
    }


    /** Starts with an ad response that was given by the caller. */
    public void startByGivenAdsReResponse(String adsId, String setGivenAdResStr, long startContentPositionSecond, long duplicateCuePointAllowanceMs) {
        printLog("startByGivenAdsReResponse at " + startContentPositionSecond);
        // Returns without touching any state when no usable controller exists.
        if (!isAdAvailable()) {
            return;
        }
        contentHasCompleted = false;
        this.startContentPositionSecond = startContentPositionSecond;
        adVideoPlayController.setGivenAdTagResponse(setGivenAdResStr);
        adVideoPlayController.triggerStartTagRequest(adsId, startContentPositionSecond, -9223372036854775807L, true, duplicateCuePointAllowanceMs);
    }

    /**
     * Sends onContentComplete to all callbacks the first time only; later calls just log.
     */
    private void ensureSentContentCompleteIfAtEndOfStream() {
        printLog("ensureSentContentCompleteIfAtEndOfStream " + sentContentComplete);
        if (!sentContentComplete) {
            printLog("traverse adCallbacks onContentComplete");
            for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                callback.onContentComplete();
            }
        }
        sentContentComplete = true;
    }
}
