/*
 * Gives every callback an empty body, so a subclass overrides only the ones it uses; nothing here
 * keeps state or decides which callback fires. Content callbacks carry no Ad, while ad callbacks
 * carry the IMA Ad they concern.
 */
package com.zentevia.asiaplayplayerkit.listener;

import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.google.ads.interactivemedia.v3.api.Ad;

/**
 * Receives the state of a CPPlayer2: content callbacks while content plays, ad callbacks while an
 * IMA ad plays in the same player. Every callback does nothing by default; subclasses override
 * the ones they need. Positions are in seconds.
 */
public abstract class CPPlayerStateBasePlayerListener {

    public void onContentReadyToPlay() {
    }

    public void onContentStartToPlay() {
    }

    public void onContentProgress(int progress) {
    }

    public void onContentCompleted() {
    }

    public void onContentPlayerError(String errorCode, String errorMessage, Throwable throwable) {
    }

    public void onContentIsPlayingChanged(boolean isPlaying) {
    }

    public void onContentPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    public void onContentPlayBackAndPlayStateChanged(PlayBackAndPlayState playbackAndPlayState) {
    }

    public void onContentPlaybackParametersChanged(float playbackSpeed) {
    }

    public void onContentPositionDiscontinuitySeek(int positionSecond) {
    }

    public void onContentTracksInfoChanged() {
    }

    public void onContentVideoTrackChanged(TrackFormatInfo videoTrack) {
    }

    public void onContentAudioTrackChanged(TrackFormatInfo audioTrack) {
    }

    /**
     * The Ad argument lets one listener tell ads apart without tracking them itself.
     */
    public void onAdCausePauseContent(Ad ad) {
    }

    public void onAdReadyToStartPlay(Ad ad) {
    }

    public void onAdProgress(Ad ad, int currentAdPosition) {
    }

    public void onAdIsPlayingChanged(Ad ad, boolean isPlaying) {
    }

    public void onAdPlayBackAndPlayStateChanged(Ad ad, PlayBackAndPlayState playbackAndPlayState) {
    }

    public void onAdPause(Ad ad) {
    }

    public void onAdEnd(Ad ad) {
    }

    /**
     * This callback and the next one take no Ad, since they report the way back to content, first
     * leaving the ad and then content being ready to continue.
     */
    public void onAdResumeToContent() {
    }

    public void onAdResumeContentReadyToContinuePlay() {
    }
}
