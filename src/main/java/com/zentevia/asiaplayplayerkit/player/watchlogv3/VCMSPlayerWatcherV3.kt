/*
 * Adapts PlayerWatchable callbacks to an optional IPlayerWatchLogListener. Errors become an
 * ErrorModel with optional stack-trace text, and selected WatchAction values become typed action
 * models named by fixed strings. Heartbeats go to onTimerTick instead. Each callback logs first
 * and then dispatches only if a listener is present. Actions not listed in the when produce no
 * output. Times are reported as whole seconds taken from tickTimeClockMillis, except heartbeats,
 * which keep milliseconds.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3

import android.os.Build
import android.os.Bundle
import com.zentevia.asiaplayplayerkit.DeviceMediaProfileCollector
import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics
import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import com.zentevia.asiaplayplayerkit.watchlog.PlayerTimeClock
import com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable
import com.zentevia.asiaplayplayerkit.watchlog.WatchAction
import com.zentevia.vcms.core.VCMSResponseException
import com.zentevia.vcms.model3.ErrorModel
import com.zentevia.vcms.model3.PlayerActionModel
import com.zentevia.vcms.model3.PlayerBufferActionModel
import com.zentevia.vcms.model3.PlayerNetworkActionModel
import com.zentevia.vcms.model3.PlayerResolutionActionModel
import com.zentevia.vcms.model3.PlayerStartActionModel
import com.zentevia.asiaplayplayerkit.watchlog.VCMSWatchErrorLogDetailsGenerator
import androidx.media3.exoplayer.ExoPlaybackException

/**
 * Receive PlayerWatchable interface callback to get details of player.
 */
class VCMSPlayerWatcherV3(private val mWatchLogListener: IPlayerWatchLogListener?) :
    PlayerWatchable {
    /**
     * Log tag for the verbose line each callback writes before dispatching.
     */
    private val TAG = "VCMSPlayerWatcherV3"

    /**
     * Reports a media-info failure as an ErrorModel. The stack-trace text is built only when e is
     * non-null; otherwise the third field is null. playRequest, playerAnalytics and metadata do
     * not feed the model.
     */
    override fun onMediaInfoError(
        playRequest: PlayRequest,
        playerTimeClock: PlayerTimeClock,
        playerAnalytics: PlayerAnalytics,
        metadata: Bundle,
        errorCode: String?,
        errorMessage: String?,
        e: VCMSResponseException?
    ) {
        PlayerLogger.v(TAG, "onMediaInfoError $errorCode $errorMessage")
        mWatchLogListener?.onError(
                playerTimeClock,
                ErrorModel(errorCode, errorMessage, e?.let { VCMSWatchErrorLogDetailsGenerator.buildStackTraceString(it) })
        )
    }

    /**
     * Same shape as onMediaInfoError, but for playback failures, with the trace taken from the
     * ExoPlaybackException when one is present.
     */
    override fun onPlayError(
        playRequest: PlayRequest,
        playerTimeClock: PlayerTimeClock,
        playerAnalytics: PlayerAnalytics,
        metadata: Bundle,
        errorCode: String?,
        errorMessage: String?,
        error: ExoPlaybackException?
    ) {
        PlayerLogger.v(TAG, "onPlayError $errorCode $errorMessage")
        mWatchLogListener?.onError(
                playerTimeClock,
                ErrorModel(errorCode, errorMessage, error?.let { VCMSWatchErrorLogDetailsGenerator.buildStackTraceString(it) })
        )
    }

    /**
     * Only logs: nothing reaches the listener, so a play request on its own leaves no watch-log
     * entry.
     */
    override fun onPlayRequestReceived(playRequest: PlayRequest) {
        PlayerLogger.v(TAG, "onPlayRequestReceived")
    }

    /**
     * Maps a WatchAction to at most one listener call. The action second comes from integer
     * division, so a tickTimeClockMillis of 12999 gives 12 after toInt.
     */
    override fun onPlayerWatchLog(
        action: WatchAction,
        playRequest: PlayRequest,
        playerTimeClock: PlayerTimeClock,
        playerAnalytics: PlayerAnalytics,
        metadata: Bundle
    ) {
        // This line is written even when the listener is null or the action is not handled below.
        PlayerLogger.v(
                TAG,
                "onPlayerWatchLog action = ${action.name}, actionSec = ${playerTimeClock.tickTimeClockMillis / 1000}, currSec = ${playerTimeClock.playerCurrentProgressSecond}"
        )

        // run makes the listener the receiver, so onReceiveAction and onTimerTick below are its
        // methods; a null listener skips the whole when.
        mWatchLogListener?.run {

            when (action) {

                // START records the session setup: HDCP display text, speed rate, network type,
                // audio and subtitle languages. Below API level P the Widevine HDCP lookup is
                // skipped and 0 is passed to hdcpLevelToDisplayText instead.
                WatchAction.CONTENT_START -> {
                    this.onReceiveAction(
                            PlayerStartActionModel(
                                "START",
                                (playerTimeClock.tickTimeClockMillis / 1000).toInt(),
                                playerTimeClock.playerCurrentProgressSecond.toInt(),
                                DeviceMediaProfileCollector.hdcpLevelToDisplayText(
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) DeviceMediaProfileCollector.obtainWidevineConnectedHDCPLevel() else 0
                                ),
                                playerAnalytics.getSpeedRate(),
                                playerAnalytics.getNetworkType(),
                                playerAnalytics.getAudioLanguage(),
                                playerAnalytics.getSubtitleLanguage()
                            )
                        )
                }

                // Entering an ad maps to AD_START with only the two time values.
                WatchAction.ON_ENTER_AD -> {
                    this.onReceiveAction(
                            PlayerActionModel(
                                    "AD_START",
                                    (playerTimeClock.tickTimeClockMillis / 1000).toInt(),
                                    playerTimeClock.playerCurrentProgressSecond.toInt()
                            )
                    )
                }

                // Resuming content after an ad maps to AD_END, the counterpart of AD_START.
                WatchAction.ON_RESUME_CONTENT -> {
                    this.onReceiveAction(
                            PlayerActionModel(
                                    "AD_END",
                                    (playerTimeClock.tickTimeClockMillis / 1000).toInt(),
                                    playerTimeClock.playerCurrentProgressSecond.toInt()
                            )
                    )
                }

                // Height and bitrate come from getVideoTrack, and bandwidth is narrowed with
                // toInt, so all three reflect the analytics state at the moment this action fires.
                WatchAction.ON_CONTENT_RESOLUTION_CHANGE -> {
                    this.onReceiveAction(
                            PlayerResolutionActionModel(
                                    "CHANGE_RESOLUTION",
                                    (playerTimeClock.tickTimeClockMillis / 1000).toInt(),
                                    playerTimeClock.playerCurrentProgressSecond.toInt(),
                                    playerAnalytics.getVideoTrack().resolutionHeight,
                                    playerAnalytics.getVideoTrack().bitrate,
                                    playerAnalytics.getBandwidth().toInt()
                            )
                    )
                }

                // CHANGE_NETWORK carries only the network type from playerAnalytics.
                WatchAction.ON_NETWORK_CHANGE -> {
                    this.onReceiveAction(
                            PlayerNetworkActionModel(
                                    "CHANGE_NETWORK",
                                    (playerTimeClock.tickTimeClockMillis / 1000).toInt(),
                                    playerTimeClock.playerCurrentProgressSecond.toInt(),
                                    playerAnalytics.getNetworkType()
                            )
                    )
                }

                // BUFFERING and BUFFERED share PlayerBufferActionModel and differ only in the name
                // string; each records the current bandwidth as an Int.
                WatchAction.CONTENT_BUFFERING -> {
                    this.onReceiveAction(
                            PlayerBufferActionModel(
                                    "BUFFERING",
                                    (playerTimeClock.tickTimeClockMillis / 1000).toInt(),
                                    playerTimeClock.playerCurrentProgressSecond.toInt(),
                                    playerAnalytics.getBandwidth().toInt()
                            )
                    )
                }

                // The end of a buffering interval maps to BUFFERED.
                WatchAction.CONTENT_BUFFER_READY -> {
                    this.onReceiveAction(
                            PlayerBufferActionModel(
                                    "BUFFERED",
                                    (playerTimeClock.tickTimeClockMillis / 1000).toInt(),
                                    playerTimeClock.playerCurrentProgressSecond.toInt(),
                                    playerAnalytics.getBandwidth().toInt()
                            )
                    )
                }

                // A valid stop request and reaching the end of the media both produce the same
                // STOP action, so the log cannot tell them apart.
                WatchAction.ON_VALID_STOP_REQUEST, WatchAction.CONTENT_MEDIA_END -> {
                    this.onReceiveAction(
                            PlayerActionModel(
                                    "STOP",
                                    (playerTimeClock.tickTimeClockMillis / 1000).toInt(),
                                    playerTimeClock.playerCurrentProgressSecond.toInt()
                            )
                    )
                }

                // Heartbeats skip the action models and pass the raw millisecond clock, with
                // playerAnalytics, to onTimerTick, so conversion is left to the listener.
                WatchAction.HEART_BEAT -> {
                    this.onTimerTick(playerTimeClock.tickTimeClockMillis, playerAnalytics)
                }

                else -> {

                }
            }
        }
    }

}
