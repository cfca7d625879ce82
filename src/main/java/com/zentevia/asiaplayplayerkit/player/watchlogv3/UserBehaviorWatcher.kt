/*
 * Turns user interactions with the player into LogAction models and forwards each one to an
 * optional IUserWatchLogListener. Every method writes a debug line, then builds a model that
 * starts with a fixed action-name string, then the action and current seconds as given. Audio,
 * duration, speed and subtitle events also carry one extra value. No state is kept between calls,
 * so methods can run in any order and each call yields at most one action. With a null listener
 * only the debug line is written.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3

import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import com.zentevia.vcms.model3.UserActionModel
import com.zentevia.vcms.model3.UserAudioActionModel
import com.zentevia.vcms.model3.UserDurationActionModel
import com.zentevia.vcms.model3.UserSpeedRateActionModel
import com.zentevia.vcms.model3.UserSubtitleActionModel

/**
 * Watch user's behavior and report occurred event.
 */
class UserBehaviorWatcher(private val mWatchLogListener: IUserWatchLogListener?) {

    /**
     * Log tag shared by every debug line this class writes.
     */
    private val TAG = "UserBehaviorWatcher"

    /**
     * Reports an audio-track switch as CHANGE_AUDIO. audioBitrate is narrowed with toInt, which
     * keeps only the low 32 bits, so a value such as 128000 passes through unchanged but values
     * above Int.MAX_VALUE do not.
     */
    fun onAudioChange(
        actionSecond: Int,
        currentSecond: Int?,
        audioLanguage: String,
        audioBitrate: Long
    ) {
        PlayerLogger.d(TAG, "onAudioChange $audioLanguage, $audioBitrate")
        mWatchLogListener?.onReceiveAction(
                UserAudioActionModel(
                        "CHANGE_AUDIO",
                        actionSecond,
                        currentSecond,
                        audioLanguage,
                        audioBitrate.toInt()
                )
        )
    }

    /**
     * Sends CHROMECAST with only the two time values; a null currentSecond is passed through as it
     * is.
     */
    fun onChromecast(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onChromecast")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        "CHROMECAST",
                        actionSecond,
                        currentSecond
                )
        )
    }

    /**
     * Sends CLOSE. Like the other plain actions, it uses UserActionModel with no extra payload.
     */
    fun onClickClose(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onClickClose")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        "CLOSE",
                        actionSecond,
                        currentSecond
                )
        )
    }

    /**
     * Sends PAUSE. Nothing checks that a PLAY came first, so repeated calls each produce an
     * action.
     */
    fun onClickPause(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onClickPause")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        "PAUSE",
                        actionSecond,
                        currentSecond
                )
        )
    }

    /**
     * Sends PLAY for a user action, which is separate from the player-side START that
     * VCMSPlayerWatcherV3 emits on content start.
     */
    fun onClickPlay(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onClickPlay")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        "PLAY",
                        actionSecond,
                        currentSecond
                )
        )
    }

    /**
     * Sends JUMP_EPISODES, independent of onEpisodeSelectorOpen; either can be sent without the
     * other.
     */
    fun onEpisodeSelected(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onEpisodeSelected")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        "JUMP_EPISODES",
                        actionSecond,
                        currentSecond
                )
        )
    }

    /**
     * Sends OPEN_EPISODES with only the two time values.
     */
    fun onEpisodeSelectorOpen(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onEpisodeSelectorOpen")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        "OPEN_EPISODES",
                        actionSecond,
                        currentSecond
                )
        )
    }

    /**
     * Sends FAST_FORWARD with forwardSeconds as the duration field; a 10-second skip carries 10.
     */
    fun onFastForwardForSeconds(actionSecond: Int, currentSecond: Int?, forwardSeconds: Int) {
        PlayerLogger.d(TAG, "onFastForwardForSeconds $forwardSeconds")
        mWatchLogListener?.onReceiveAction(
                UserDurationActionModel(
                        "FAST_FORWARD",
                        actionSecond,
                        currentSecond,
                        forwardSeconds
                )
        )
    }

    /**
     * Covers both directions: true sends FULLSCREEN and false sends EXIT_FULLSCREEN.
     */
    fun onFullScreen(actionSecond: Int, currentSecond: Int?, isFullScreen: Boolean) {
        PlayerLogger.d(TAG, "onFullScreen $isFullScreen")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        if (isFullScreen) "FULLSCREEN" else "EXIT_FULLSCREEN",
                        actionSecond,
                        currentSecond
                )
        )
    }

    /**
     * true sends MUTE and false sends UNMUTE, so the caller passes the new state, not a toggle
     * request.
     */
    fun onMute(actionSecond: Int, currentSecond: Int?, isMute: Boolean) {
        PlayerLogger.d(TAG, "onMute $isMute")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        if (isMute) "MUTE" else "UNMUTE",
                        actionSecond,
                        currentSecond
                )
        )
    }

    /**
     * Sends REWIND in the same UserDurationActionModel as fast forward. Only the action name tells
     * the direction, so rewindSeconds is passed as given, without negation.
     */
    fun onRewindForSeconds(actionSecond: Int, currentSecond: Int?, rewindSeconds: Int) {
        PlayerLogger.d(TAG, "onRewindForSeconds $rewindSeconds")
        mWatchLogListener?.onReceiveAction(
                UserDurationActionModel(
                        "REWIND",
                        actionSecond,
                        currentSecond,
                        rewindSeconds
                )
        )
    }

    /**
     * Sends EXIT_SEEK. Neither this method nor onSeekStart tracks whether the other was called.
     */
    fun onSeekEnd(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onSeekEnd")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        "EXIT_SEEK",
                        actionSecond,
                        currentSecond
                )
        )
    }

    /**
     * Sends SEEK with only the two time values and no seek target.
     */
    fun onSeekStart(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onSeekStart")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        "SEEK",
                        actionSecond,
                        currentSecond
                )
        )
    }

    /**
     * Sends SKIP_INTRO with no payload beyond the times.
     */
    fun onSkipIntro(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onSkipIntro")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        "SKIP_INTRO",
                        actionSecond,
                        currentSecond
                )
        )
    }

    /**
     * Sends SKIP_RECAP with no payload beyond the times.
     */
    fun onSkipRecap(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onSkipRecap")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        "SKIP_RECAP",
                        actionSecond,
                        currentSecond
                )
        )
    }

    /**
     * Sends SPEED_RATE with the float rate unchanged, for example 1.5.
     */
    fun onSpeedRateChange(actionSecond: Int, currentSecond: Int?, speedRate: Float) {
        PlayerLogger.d(TAG, "onSpeedRateChange $speedRate")
        mWatchLogListener?.onReceiveAction(
                UserSpeedRateActionModel(
                        "SPEED_RATE",
                        actionSecond,
                        currentSecond,
                        speedRate
                )
        )
    }

    /**
     * Sends CHANGE_SUBTITLE with the language string exactly as passed; nothing here checks or
     * normalizes it.
     */
    fun onSubtitleChange(actionSecond: Int, currentSecond: Int?, subtitleLanguage: String) {
        PlayerLogger.d(TAG, "onSubtitleChange $subtitleLanguage")
        mWatchLogListener?.onReceiveAction(
                UserSubtitleActionModel(
                        "CHANGE_SUBTITLE",
                        actionSecond,
                        currentSecond,
                        subtitleLanguage
                )
        )
    }

    /**
     * Sends WATCH_CREDIT with only the two time values.
     */
    fun onWatchCredit(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onWatchCredit")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        "WATCH_CREDIT",
                        actionSecond,
                        currentSecond
                )
        )
    }

    /**
     * Sends WATCH_NEXT. Like every method here it returns nothing, so the caller cannot tell
     * whether a listener received it.
     */
    fun onWatchNext(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onWatchNext")
        mWatchLogListener?.onReceiveAction(
                UserActionModel(
                        "WATCH_NEXT",
                        actionSecond,
                        currentSecond
                )
        )
    }

}
