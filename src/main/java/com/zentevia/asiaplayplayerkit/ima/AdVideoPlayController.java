/*
 * Drives IMA ad playback for a player. The constructor builds an AdsLoader over the host's ad
 * container, ad video player and friendly obstructions, and triggerStartTagRequest sends a request
 * built from a stored ad tag URL or a raw ad response. When AdsLoadedListener accepts the matching
 * AdsManager, it attaches ComponentListener and any extra listeners, builds an AdPlaybackState
 * from the cue points, optionally calls startProcess, and reports the cue points.
 * ComponentListener then starts ads and pauses or resumes content through
 * MainVideoPlayBackController. The pending request context, adsManager and isReleased are shared
 * state, and release detaches them.
 */
package com.zentevia.asiaplayplayerkit.ima;

import android.content.Context;

import androidx.media3.common.AdOverlayInfo;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.C;
import androidx.media3.common.util.Util;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import java.util.List;

class AdVideoPlayController {
    private final AdsLoader adsLoader;
    MainVideoPlayBackController mainVideoPlayBackController;
    /**
     * Starts as NONE and is rebuilt from the cue points each time a matching AdsManager loads;
     * setupAdsRendering later replaces it with copies in which earlier groups are marked skipped.
     */
    AdPlaybackState adPlaybackState = AdPlaybackState.NONE;
    private boolean isTVDevice;
    private AdsManager adsManager;
    private String adsId;
    private boolean videoStarted;
    private boolean imaPausedContent;
    private String givenAdTagResponse;
    private ImaSdkFactory sdkFactory;
    private boolean isReleased = false;
    /**
     * A fresh Object is made for each request; onAdsManagerLoaded compares it with the event's
     * context so only the manager for the latest request is kept, and setting it to null makes any
     * later manager be destroyed.
     */
    private Object pendingUserRequestContext;
    private long pendingContentPositionMs;
    private ComponentListener componentListener;
    private AdDisplayContainer adDisplayContainer;
    private AdsLoadedListener adsLoadedListener;
    private AdTagsReadyListener adTagsReadyListener;

    private String currentAdTagUrl;

    private AdEvent.AdEventListener extraAdEventListener;
    private AdErrorEvent.AdErrorListener extraAdErrorListener;

    private long startPositionMs = -1;
    private long contentDurationMs = C.TIME_UNSET;
    /**
     * In seconds; -1 means unset, and startProcess only passes non-negative values to
     * setPlayAdsAfterTime.
     */
    private long playAdsAfterTimeSec = -1;

    public AdVideoPlayController(Context context,
                                 String language,
                                 boolean isTVDevice,
                                 MainVideoPlayBackController mainVideoPlayBackController,
                                 AdEvent.AdEventListener userAdEventListener,
                                 AdErrorEvent.AdErrorListener extraAdErrorListener,
                                 AdTagsReadyListener adTagsReadyListener) {
        this.isTVDevice = isTVDevice;
        this.extraAdEventListener = userAdEventListener;
        this.extraAdErrorListener = extraAdErrorListener;
        componentListener = new ComponentListener();
        adsLoadedListener = new AdsLoadedListener();
        this.mainVideoPlayBackController = mainVideoPlayBackController;

        // Create an AdsLoader.
        sdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings settings = sdkFactory.createImaSdkSettings();
        settings.setLanguage(language);
        // IMA plays each ad break by itself once the manager is started, without the host asking
        // for each break.
        settings.setAutoPlayAdBreaks(true);
        this.adTagsReadyListener = adTagsReadyListener;

        adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(
                this.mainVideoPlayBackController.getAdUiContainer(),
                this.mainVideoPlayBackController.getVideoAdPlayer());
        // Each host overlay is registered on the container as a friendly obstruction before the
        // AdsLoader is created over that container.
        List<AdOverlayInfo> overlays = this.mainVideoPlayBackController.getAdOverlayInfos();
        for (AdOverlayInfo overlayInfo : overlays) {
            adDisplayContainer.registerFriendlyObstruction(sdkFactory.createFriendlyObstruction(overlayInfo.view, getFriendlyObstructionPurpose(overlayInfo.purpose), overlayInfo.reasonDetail));
        }
        adsLoader = sdkFactory.createAdsLoader(context, settings, adDisplayContainer);
        // One AdsLoadedListener takes both the loaded manager and request errors, so load failures
        // resume content and reach adTagsReadyListener.
        adsLoader.addAdErrorListener(adsLoadedListener);
        adsLoader.addAdsLoadedListener(adsLoadedListener);
    }

    /**
     * Maps a media3 overlay purpose to the IMA enum; PURPOSE_OTHER and any unknown value fall
     * through to OTHER.
     */
    public static FriendlyObstructionPurpose getFriendlyObstructionPurpose(int purpose) {
        switch (purpose) {
            case AdOverlayInfo.PURPOSE_CONTROLS -> {
                return FriendlyObstructionPurpose.VIDEO_CONTROLS;
            }
            case AdOverlayInfo.PURPOSE_CLOSE_AD -> {
                return FriendlyObstructionPurpose.CLOSE_AD;
            }
            case AdOverlayInfo.PURPOSE_NOT_VISIBLE -> {
                return FriendlyObstructionPurpose.NOT_VISIBLE;
            }
            case AdOverlayInfo.PURPOSE_OTHER -> {
            }
        }
        return FriendlyObstructionPurpose.OTHER;
    }

    private static void log(String message) {
        IMAUtils.log(message);
    }

    /**
     * True when an ad group lies between preroll and postroll. With one group, a group at 0 or
     * END_OF_SOURCE gives false, while a single group at 30 s gives true. With two groups, the
     * result is false only for exactly a preroll at 0 plus a postroll. Three or more groups, and
     * also zero, reach the last branch and return true.
     */
    private static boolean hasMidrollAdGroups(AdPlaybackState adPlaybackState) {
        int count = adPlaybackState.adGroupCount;

        // skip first and last
        if (count == 1) {
            long timeUs = adPlaybackState.getAdGroup(0).timeUs;
            return timeUs != 0 && timeUs != C.TIME_END_OF_SOURCE;
        } else if (count == 2) {
            long start = adPlaybackState.getAdGroup(0).timeUs;
            long end = adPlaybackState.getAdGroup(1).timeUs;
            return start != 0 || end != C.TIME_END_OF_SOURCE;
        } else {
            return true;
        }
    }

    private void onHandleAllAdComplete() {
    }

    public void pauseContent() {
        // Pause our content.
        imaPausedContent = true;
        // After release the controller is null, so later IMA callbacks only update the flag.
        if (mainVideoPlayBackController != null)
            mainVideoPlayBackController.pauseContentForAdPlayback();
    }

    public void resumeContent() {
        // Resume our content.
        imaPausedContent = false;
        if (mainVideoPlayBackController != null)
            mainVideoPlayBackController.resumeContentAfterAdPlayback();
    }

    public void seek(long positionMs) {
        if (mainVideoPlayBackController != null) {
            // Integer division truncates, so 61500 ms seeks to second 61.
            mainVideoPlayBackController.seekBySecond(positionMs / 1000);
        }
    }

    public void notifyAllAdComplete() {
        if (mainVideoPlayBackController != null) {
            mainVideoPlayBackController.notifyAllAdComplete();
        }
    }

    public void pauseAdsManager() {
        if (adsManager != null) {
            adsManager.pause();
        }
    }

    public void resumeAdsManager() {
        if (adsManager != null) {
            adsManager.resume();
        }
    }

    /**
     * Requires adsManager to have been set by onAdsManagerLoaded, since it is used here without a
     * check. Preloading is off, TV devices move focus to the skip button, and a non-negative
     * playAdsAfterTimeSec tells IMA to ignore breaks before that many seconds.
     */
    public void startProcess() {
        AdsRenderingSettings adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings();
        adsRenderingSettings.setEnablePreloading(false);

        if (isTVDevice) {
            adsRenderingSettings.setFocusSkipButtonWhenAvailable(true);
        }
        if (playAdsAfterTimeSec >= 0) {
            adsRenderingSettings.setPlayAdsAfterTime(playAdsAfterTimeSec);
        }
        adsManager.init(adsRenderingSettings);
        videoStarted = true;
    }

    public void skipAd() {
        if (adsManager != null) {
            adsManager.skip();
        }
    }

    /**
     * Clearing pendingUserRequestContext means a manager arriving later fails the context match
     * and is destroyed, and isReleased makes onAdEvent and the loader's onAdError return early.
     */
    public void release() {
        if (adDisplayContainer != null) {
            adDisplayContainer.unregisterAllFriendlyObstructions();
        }
        pendingUserRequestContext = null;
        destroyAdsManager();
        adsManager = null;

        if (adsLoader != null) {
            adsLoader.removeAdsLoadedListener(adsLoadedListener);
            adsLoader.removeAdErrorListener(adsLoadedListener);
            adsLoader.release();
        }
        mainVideoPlayBackController = null;
        isReleased = true;
        imaPausedContent = false;
    }

    /**
     * Removes this controller's listeners and the extra listeners before destroying the manager,
     * so the old manager reaches none of them; it runs before each new request and on release.
     */
    private void destroyAdsManager() {
        if (adsManager != null) {
            adsManager.removeAdErrorListener(componentListener);
            if (extraAdErrorListener != null) {
                adsManager.removeAdErrorListener(extraAdErrorListener);
            }
            adsManager.removeAdEventListener(componentListener);
            if (extraAdEventListener != null) {
                adsManager.removeAdEventListener(extraAdEventListener);
            }

            adsManager.destroy();
            adsManager = null;
        }
    }

    /**
     * The check reads as (no URL and no response) or no host controller, and in either case
     * content just resumes. A given ad response takes priority over the URL. The previous manager
     * is destroyed and a new context object marks this request as current, so a manager for an
     * older request is discarded when it loads.
     */
    public void triggerStartTagRequest(String adsId, long startPositionMs, long contentDurationMs, boolean autoStart, long playAdsAfterTimeSec) {
        if ((currentAdTagUrl == null) && (givenAdTagResponse == null)
                || mainVideoPlayBackController == null) {
            log("No VAST ad tag URL specified");
            // Just resume content.
            resumeContent();
            return;
        }
        // Read by onAdsManagerLoaded: when true, startProcess runs there with the
        // playAdsAfterTimeSec stored on the next line.
        isAutoInitializedWhenAdsManagerReady = autoStart;
        this.playAdsAfterTimeSec = playAdsAfterTimeSec;
        destroyAdsManager();

        this.adsId = adsId;
        pendingUserRequestContext = new Object();
        AdsRequest request = sdkFactory.createAdsRequest();
        if (givenAdTagResponse != null)
            request.setAdsResponse(givenAdTagResponse);
        else
            request.setAdTagUrl(currentAdTagUrl);
        request.setUserRequestContext(pendingUserRequestContext);

        request.setContentProgressProvider(mainVideoPlayBackController.getContentProgressProvider());
        this.startPositionMs = startPositionMs;
        this.contentDurationMs = contentDurationMs;
        adsLoader.requestAds(request);
    }

    /**
     * Builds rendering settings that resume ads from a start position: it marks earlier groups
     * skipped in adPlaybackState and picks a playAdsAfterTime between groups, returning null when
     * every group lies before the position. For example, with groups at 0, 30 and 60 s and time
     * 45000, the found index 1 is not at 45 s, so it becomes 2. Groups 0 and 1 are then skipped,
     * and playAdsAfterTime is (60+30)/2 = 45 s.
     */
    private AdsRenderingSettings setupAdsRendering(long time,
                                                   long contentDurationUs,
                                                   int loadVideoTimeout,
                                                   boolean focus,
                                                   boolean swallowSubsequentPlayer) {

        AdsRenderingSettings renderingSettings = sdkFactory.createAdsRenderingSettings();
        renderingSettings.setEnablePreloading(false);

        if (loadVideoTimeout != C.TIME_UNSET) {
            renderingSettings.setLoadVideoTimeout(loadVideoTimeout);
        }
        renderingSettings.setFocusSkipButtonWhenAvailable(focus); //Set whether or not focus is redirected to the skip ad button when it becomes available.

        int adGroupIndex = adPlaybackState.getAdGroupIndexForPositionUs(Util.msToUs(time), Util.msToUs(contentDurationUs));

        // -1 (C.INDEX_UNSET) means no group with unplayed ads lies at or before the position, so
        // nothing is skipped.
        if (adGroupIndex == -1) {
            return renderingSettings;
        }

        // A group exactly at the start position, or swallowSubsequentPlayer, keeps that group
        // playable; otherwise the index moves past it so the break before the position is not
        // played.
        if (adPlaybackState.getAdGroup(adGroupIndex).timeUs == Util.msToUs(time) || swallowSubsequentPlayer) {
            // Play ads after the requested position.
            if (hasMidrollAdGroups(adPlaybackState)) {
                mainVideoPlayBackController.saveContentPositionSecond(time / 1000);
            }
        } else {
            // Play ads after the requested position only if no ads have been played for the in between cue point.
            adGroupIndex++;
        }
        if (adGroupIndex > 0) {
            // Mark all ad groups before the ad group index as skipped.
            for (int index = 0; index < adGroupIndex; ++index) {
                adPlaybackState = adPlaybackState.withSkippedAdGroup(index);
            }
            // Reached only after the increment, when every group was before the position and is
            // now skipped.
            if (adGroupIndex == adPlaybackState.adGroupCount) {
                return null;
            }
            long adGroupTimeUs = adPlaybackState.getAdGroup(adGroupIndex).timeUs;
            long prevGroupTimeUs = adPlaybackState.getAdGroup(adGroupIndex - 1).timeUs;
            // A postroll has no fixed time, so the cutoff is one second after the previous group;
            // a previous group at 30 s gives 31 s.
            if (adGroupTimeUs == C.TIME_END_OF_SOURCE) {
                // This ad is supposed to be the only ad after the position we started from.
                renderingSettings.setPlayAdsAfterTime(prevGroupTimeUs / (double) C.MICROS_PER_SECOND + 1);
            } else {
                // This ad is somewhere between ads, compute a valid start time.
                renderingSettings.setPlayAdsAfterTime(
                        (adGroupTimeUs + prevGroupTimeUs) / 2d / C.MICROS_PER_SECOND);
            }
        }
        return renderingSettings;
    }

    public Ad getCurrentAd() {
        if (adsManager != null) {
            return adsManager.getCurrentAd();
        }
        return null;
    }

    public boolean isAvailable() {
        return adsManager != null;
    }

    /**
     * getAdCuePointInfo never returns null, so this also works before any manager has loaded.
     */
    public boolean hasPostRoll() {
        AdCuePointInfo info = getAdCuePointInfo();
        return info.hasPostRollAdBreak();
    }

    /**
     * Falls back to an empty AdCuePointInfo when no manager is loaded or IMA gives no cue points.
     */
    public AdCuePointInfo getAdCuePointInfo() {
        if (adsManager != null) {
            List<Float> adCuePoints = adsManager.getAdCuePoints();
            if (adCuePoints != null) {
                return new AdCuePointInfo(adCuePoints);
            }
        }

        return new AdCuePointInfo();
    }

    public void setCurrentAdTagUrl(String currentAdTagUrl) {
        this.currentAdTagUrl = currentAdTagUrl;
    }

    public void setGivenAdTagResponse(String givenAdTagResponse) {
        this.givenAdTagResponse = givenAdTagResponse;
    }

    public void focusSkipButton() {
        if (adsManager != null) {
            adsManager.focus();
        }
    }

    // Whether startProcess() runs as soon as the ads manager has been loaded.
    private boolean isAutoInitializedWhenAdsManagerReady;

    public void discardAdBreak() {
        if (adsManager != null) {
            adsManager.discardAdBreak();
        }
    }

    /**
     * Told of IMA's cue point list for each accepted manager, or of the loader error when a
     * request fails.
     */
    public interface AdTagsReadyListener {
        void onAdTagsReady(List<Float> adCuePoints);

        void onAdTagsLoadError(AdErrorEvent errorEvent);
    }

    /**
     * One-line pod summary, used only in LOADED logging; a null ad gives an empty builder.
     */
    private StringBuilder simpleDumpAdToString(com.google.ads.interactivemedia.v3.api.Ad ad) {
        StringBuilder sb = new StringBuilder();
        if (ad == null) return sb;

        AdPodInfo podInfo = ad.getAdPodInfo();
        return sb
                .append("Ad AdBreak=").append(podInfo.getPodIndex())
                .append("  ad=[").append(podInfo.getAdPosition()).append("/").append(podInfo.getTotalAds()).append("]\n");
    }

    private StringBuilder dumpAdToString(com.google.ads.interactivemedia.v3.api.Ad ad) {
        StringBuilder sb = new StringBuilder();
        if (ad == null) return sb;

        sb
                .append("============ AD ================\n")
                .append("Title=").append(ad.getTitle())
                .append(", \nAdvertiserName=").append(ad.getAdvertiserName())
                .append(", \nDescription=").append(ad.getDescription())
                .append(", \nAdSystem=").append(ad.getAdSystem())
                .append(", \nDuration=").append(ad.getDuration())
                .append(", \npod index =");
        AdPodInfo podInfo = ad.getAdPodInfo();
        return sb
                .append(podInfo.getPodIndex())
                .append(", \npod ad =").append(podInfo.getAdPosition()).append("/").append(podInfo.getTotalAds())
                .append(", \npod timeOffset =").append(podInfo.getTimeOffset())
                .append(", \n============ AD ================\n");
    }

    //ComponentListener
    public class ComponentListener implements AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {
        private ComponentListener() {
        }

        // AdEvent.AdEventListener implementation
        @Override
        public void onAdEvent(AdEvent adEvent) {
            // Logging comes before the isReleased check, so events after release are still logged
            // but not acted on.
            if (adEvent.getType() != com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.AD_PROGRESS) {
                AdVideoPlayController.log("AdEvent: " + adEvent.getType() + " " + adEvent.getAdData());
            }
            if (AdVideoPlayController.this.isReleased) {
                return;
            }
            switch (adEvent.getType()) {
                case LOADED:
                    // The ads have been loaded; it's time to start ad playback.
                    if (PlayerLogger.isLoggingEnabled()) {
                        AdVideoPlayController.log(dumpAdToString(adEvent.getAd()).toString());
                        AdVideoPlayController.log("AdEvent: adsManager.start " + simpleDumpAdToString(adEvent.getAd()).toString() + " ");
                    }
                    // Runs on every LOADED event and uses the outer adsManager field set in
                    // onAdsManagerLoaded.
                    AdVideoPlayController.this.adsManager.start();
                    break;
                case CONTENT_PAUSE_REQUESTED:
                    // An ad is loading, so pause content.
                    pauseContent();
                    break;
                case CONTENT_RESUME_REQUESTED:
                    resumeContent();
                    break;
                case ALL_ADS_COMPLETED:
                    notifyAllAdComplete();
                    onHandleAllAdComplete();
                    break;
                // A failed break fetch resumes content instead of leaving it paused.
                case AD_BREAK_FETCH_ERROR:
                    // Something went wrong fetching ads; log an error and continue.
                    log("Ad Fetch Error. Resuming content.");
                    resumeContent();
                    break;
                default:
            }
        }

        // AdErrorListener implementation

        @Override
        public void onAdError(AdErrorEvent adErrorEvent) {
            // Any manager-level error resumes content; once released, resumeContent only clears
            // the flag because the host controller is null.
            log("Ad Error: " + adErrorEvent.getError());
            resumeContent();
        }
    }

    /**
     * Listens for AdsLoader.AdsLoadedListener and Listener.AdErrorListener
     */
    public class AdsLoadedListener implements AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener {
        private AdsLoadedListener() {
        }

        // AdsLoader.AdsLoadedListener implementation.
        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {

            AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();
            Object userRequestContext = adsManagerLoadedEvent.getUserRequestContext();
            // Util.areEqual on plain Objects compares identity, so only the manager for the latest
            // request matches. Stale managers, and any that arrive after release has nulled the
            // context, are destroyed.
            if (!Util.areEqual(AdVideoPlayController.this.pendingUserRequestContext, userRequestContext)) {
                // Ignore event for requests we didn't initiate.
                if (adsManager != null) {
                    adsManager.destroy();
                }
                return;
            }
            // Cleared so that a repeated event for the same request fails the match instead of
            // replacing the accepted manager.
            AdVideoPlayController.this.pendingUserRequestContext = null;

            AdVideoPlayController.this.adsManager = adsManager;

            // Attach event and error event listeners.
            AdVideoPlayController.this.adsManager.addAdErrorListener(componentListener);
            AdVideoPlayController.this.adsManager.addAdEventListener(componentListener);

            // Host-supplied listeners are attached next to ComponentListener and removed again in
            // destroyAdsManager.
            if (extraAdEventListener != null) {
                AdVideoPlayController.this.adsManager.addAdEventListener(extraAdEventListener);
            }
            if (extraAdErrorListener != null) {
                AdVideoPlayController.this.adsManager.addAdErrorListener(extraAdErrorListener);
            }

            // The cue points are logged with null entries skipped, then IMAUtils converts them
            // into the group times of the new AdPlaybackState.
            List<Float> adGroupTimesUs = AdVideoPlayController.this.adsManager.getAdCuePoints();
            StringBuilder logBuilder = new StringBuilder();
            if (adGroupTimesUs != null) {
                for (Float pos : adGroupTimesUs) {
                    if (pos != null) {
                        logBuilder.append(pos.floatValue()).append(", ");
                    }
                }
            }
            AdVideoPlayController.log("adsManager.getAdCuePoints " + logBuilder);

            // adsId was set by triggerStartTagRequest for this request and becomes the state's ads
            // identifier.
            adPlaybackState = new AdPlaybackState(adsId, IMAUtils.getAdGroupTimesUsForCuePoints(adGroupTimesUs));

            // startProcess runs before the listener hears of the cue points, so with autoStart the
            // manager is already initialised when onAdTagsReady fires.
            if (isAutoInitializedWhenAdsManagerReady) {
                startProcess();
            }
            if (adTagsReadyListener != null) {
                adTagsReadyListener.onAdTagsReady(adGroupTimesUs);
            }
        }

        // AdEvent.AdErrorListener implementation
        @Override
        public void onAdError(AdErrorEvent adErrorEvent) {
            // Errors after release are dropped entirely, without logging.
            if (AdVideoPlayController.this.isReleased) {
                return;
            }
            log("adsLoader Ad Error: " + adErrorEvent.getError());
            resumeContent();

            if (adTagsReadyListener != null) {
                adTagsReadyListener.onAdTagsLoadError(adErrorEvent);
            }
        }
    }
}
