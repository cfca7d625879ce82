package com.zentevia.asiaplayplayerkit.watchlog;

import android.os.Bundle;

import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.vcms.core.VCMSResponseException;

import androidx.media3.exoplayer.ExoPlaybackException;

/** implement on the different provider, capture the player current watching state then create to the different watch log. */
public interface PlayerWatchable {
    /**
     * Called when a new play request arrives, before any watch log for it.
     */
    void onPlayRequestReceived(PlayRequest playRequest);

    /**
     * @param action to identify the current state which need send to watchLog.
     * @param playRequest play contents information.
     * @param playerTimeClock calculate current action play second
     * @param analytics take the player current status.
     * @param eventDetail extra information on the player current action.
     * */
    void onPlayerWatchLog(WatchAction action, PlayRequest playRequest, PlayerTimeClock playerTimeClock, PlayerAnalytics analytics, Bundle eventDetail);
    /**
     * Reports a failure while fetching media info; the VCMS exception may carry the cause.
     */
    void onMediaInfoError(PlayRequest playRequest, PlayerTimeClock playerTimeClock, PlayerAnalytics playerAnalytics, Bundle eventDetail, String errorCode, String errorMessage, VCMSResponseException vcmsResponseException);
    /**
     * Reports a playback failure together with the player exception.
     */
    void onPlayError(PlayRequest playRequest, PlayerTimeClock playerTimeClock, PlayerAnalytics playerAnalytics, Bundle eventDetail, String errorCode, String errorMessage, ExoPlaybackException exoplaybackException);
}
