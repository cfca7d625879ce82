/*
 * Tracks how an ad break progresses in imaProcedureState while subclasses do the media work:
 * resumeStartAds and startContentWithSecond record the request, then call their protected Internal
 * counterparts. notifyAdLoadReadyEvent turns only the first ready after an ad request into
 * onAdLoadReady followed by onAdStartPlay. The other notify methods only forward to the listener
 * when one is set. clean resets the listener and the state, so a reused instance starts from NONE.
 */
package com.zentevia.asiaplayplayerkit.ima;

import com.zentevia.asiaplayplayerkit.base.TrackPreferredParameters;
import com.zentevia.asiaplayplayerkit.exoplayer.MediaTag;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

/**
 * The player side of IMA ad playback. The player implements the media operations; this class
 * keeps where the ad procedure stands (an ad or content has been asked for, and whether it became
 * ready) and passes the player's events on to the PlayerIMAListener set by the ad controller.
 * Positions are in seconds.
 */
public abstract class PlayerIMAControl {

    /**
     * Where the ad procedure stands: nothing asked yet, an ad asked for (AD_REQUEST) and ready to
     * play (AD_READY), content asked for after an ad (CONTENT_REQUEST) and ready again
     * (CONTENT_READY).
     */
    public enum ImaProcedureState {
        NONE,
        AD_REQUEST,
        AD_READY,
        CONTENT_REQUEST,
        CONTENT_READY
    }

    /**
     * Null until setListener and after clearListener or clean; every notify method checks it, so
     * events that arrive with no listener are dropped.
     */
    private PlayerIMAListener listener;
    /**
     * Changed only by the two request methods, reportContentReady, notifyAdLoadReadyEvent and
     * clean; of the notify methods, only the ad-ready one reads it.
     */
    private ImaProcedureState imaProcedureState = ImaProcedureState.NONE;

    public void setListener(PlayerIMAListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Drops the listener and forgets the procedure state.
     */
    public void clean() {
        clearListener();
        imaProcedureState = ImaProcedureState.NONE;
    }

    public ImaProcedureState getImaProcedureState() {
        return imaProcedureState;
    }

    /**
     * Loads the ad media into the player.
     */
    public void resumeStartAds(String adUrl, MediaTag adTag) {
        // The state is set before the Internal call, so a ready event raised while the ad loads
        // already finds AD_REQUEST; in the other order, that ready would be ignored.
        imaProcedureState = ImaProcedureState.AD_REQUEST;
        resumeStartAdsInternal(adUrl, adTag);
    }

    /**
     * Loads the content again after an ad, from the given second with the saved track
     * preferences, speed and zoom.
     */
    public void startContentWithSecond(TrackPreferredParameters trackPreferredParameters, long elapseSecond, float playSpeed, boolean zoom) {
        // The previous state is not checked: calling this during AD_REQUEST replaces it, and a
        // later ad ready then returns false.
        imaProcedureState = ImaProcedureState.CONTENT_REQUEST;
        startContentWithSecondInternal(trackPreferredParameters, elapseSecond, playSpeed, zoom);
    }

    /**
     * The content asked for after an ad is ready to continue.
     */
    public void reportContentReady() {
        // Unconditional: nothing checks that CONTENT_REQUEST came first, and no listener is told.
        imaProcedureState = ImaProcedureState.CONTENT_READY;
    }

    /**
     * The player is ready with the ad media. Returns true the first time for the ad asked for,
     * when the ad starts to play; false for any later ready state.
     */
    public boolean notifyAdLoadReadyEvent() {
        // Media players report ready again after buffering or seeking, and only the first ready
        // after resumeStartAds counts. For example, request, ready, buffering, ready gives true,
        // then false.
        if (imaProcedureState != ImaProcedureState.AD_REQUEST) {
            return false;
        }
        // The state moves to AD_READY even with no listener, so a listener set later never hears
        // of this ad's start.
        imaProcedureState = ImaProcedureState.AD_READY;
        if (listener != null) {
            listener.onAdLoadReady();
            listener.onAdStartPlay();
        }
        return true;
    }

    public void notifyAdProgress(long adPositionSecond) {
        if (listener != null) {
            listener.onAdProgress();
        }
    }

    public void notifyAdBufferingEvent() {
        if (listener != null) {
            listener.onAdBuffer();
        }
    }

    public void notifyAdPauseEvent() {
        if (listener != null) {
            listener.onAdPause();
        }
    }

    public void notifyAdResume() {
        if (listener != null) {
            listener.onAdResume();
        }
    }

    public void notifyAdEndEvent() {
        if (listener != null) {
            listener.onAdEnd();
        }
    }

    public void notifyAdIdleEvent() {
        if (listener != null) {
            listener.onAdIdle();
        }
    }

    /**
     * Errors leave imaProcedureState alone; it stays AD_REQUEST or AD_READY until the next request
     * or clean.
     */
    public void notifyAdErrorEvent(Throwable error) {
        if (listener != null) {
            listener.onAdPlayerError(error);
        }
    }

    public void notifyContentComplete() {
        if (listener != null) {
            listener.onContentComplete();
        }
    }

    public abstract Ad getAdFromCurrentMediaItem();

    public abstract long getCurrentPositionSecond();

    public abstract long getDurationSecond();

    public abstract float getPlaySpeed();

    /**
     * Player volume, 0.0 to 1.0.
     */
    public abstract float getPlayerVolume();

    public abstract TrackPreferredParameters getPreferredParameters();

    public abstract boolean isAd();

    public abstract boolean isAdPlaying();

    public abstract boolean isPlayingAd();

    public abstract boolean isZoomInEnabled();

    public abstract void pauseMedia();

    public abstract void resumeMedia();

    public abstract void stopMedia();

    public abstract void seekToCurrentSecond(long seconds);

    protected abstract void resumeStartAdsInternal(String adUrl, MediaTag adTag);

    /**
     * Reached from startContentWithSecond once the state is already CONTENT_REQUEST, with its
     * arguments unchanged.
     */
    protected abstract void startContentWithSecondInternal(TrackPreferredParameters trackPreferredParameters, long elapseSecond, float playSpeed, boolean zoom);

    public abstract void onAdEventReceived(AdEvent adEvent);

    public abstract void onAdError(AdErrorEvent adErrorEvent);

    public abstract void onAdTagLoadError(AdErrorEvent adErrorEvent);

    public abstract void onAdTagLoadReady(AdCuePointInfo adCuePointInfo);
}
