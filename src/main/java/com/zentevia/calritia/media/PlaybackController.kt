/*
 * Keeps the play/pause state of a player's controls and leaves showing it to subclasses, which are
 * told through onStateChanged on every assignment.
 */
package com.zentevia.calritia.media

import android.view.View

/**
 * The play/pause state of one player's controls. Setting the state shows it (each controller says
 * how in onStateChanged); getType() is the state the play/pause button acts on when clicked: PLAY
 * while playing (the click pauses), PAUSE while paused (the click plays). clickListeners run, in
 * order, after that.
 */
abstract class PlaybackController {

    enum class PlaybackState { PLAY, PAUSE }

    @JvmField
    val clickListeners = ArrayList<View.OnClickListener>()

    var state: PlaybackState = PlaybackState.PAUSE
        set(value) {
            field = value
            // This runs after the store, so state already reads the new value inside
            // onStateChanged; assigning the same value again is passed on too.
            onStateChanged(value)
        }

    fun getType(): PlaybackState = state

    protected abstract fun onStateChanged(state: PlaybackState)
}
