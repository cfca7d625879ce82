/*
 * When run, hides the general controllers through the wrapper while playback is ready or
 * buffering.
 */
package com.zentevia.calritia.media

import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import app.media.ui.ContentReplayType

internal class AutoHideTimerContinuation(private val wrapper: FLPlayerUIController.FLPlayerUIStateWrapper) :
    Runnable {

    override fun run() {
        // Any other play state leaves the controllers as they are.
        when (wrapper.playerState.playState) {
            PlayBackAndPlayState.READY, PlayBackAndPlayState.BUFFERING -> {
                wrapper.setReplayType(ContentReplayType.HideGeneralControllers)
            }

            else -> Unit
        }
    }
}
