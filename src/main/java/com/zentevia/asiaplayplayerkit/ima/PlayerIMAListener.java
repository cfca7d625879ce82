/*
 * PlayerIMAControl calls one of these for each notify method, and calls onAdLoadReady and
 * onAdStartPlay together for the first ready after an ad request.
 */
package com.zentevia.asiaplayplayerkit.ima;

/**
 * Player events during IMA ad playback, passed on by PlayerIMAControl.
 */
public interface PlayerIMAListener {
    void onAdBuffer();

    void onAdIdle();

    /**
     * The ad media is loaded and the player is ready to play it.
     */
    void onAdLoadReady();

    /**
     * Follows onAdLoadReady when the ad starts to play.
     */
    void onAdStartPlay();

    void onAdProgress();

    void onAdPause();

    void onAdResume();

    void onAdEnd();

    void onAdPlayerError(Throwable error);

    void onContentComplete();
}
