/*
 * Keeps the current state and calls the subclass's onStateChanged on every assignment, even when
 * the value does not change; the click listeners are only stored here, for whoever handles the
 * sound button.
 */
package com.zentevia.calritia.media

import android.view.View

/**
 * The sound state of one player's controls: MUTE or UN_MUTE. Setting the state shows it (each
 * holder says how in onStateChanged); the player itself is muted by MediaUiController.applyMuteState,
 * which then sets the holder. clickListeners run, in order, when the sound button is clicked.
 */
abstract class AudioStateHolder {

    enum class AudioState { MUTE, UN_MUTE }

    @JvmField
    val clickListeners = ArrayList<View.OnClickListener>()

    /**
     * The initial MUTE is stored without calling onStateChanged, so the views show a state only
     * after the first assignment.
     */
    var state: AudioState = AudioState.MUTE
        set(value) {
            field = value
            onStateChanged(value)
        }

    protected abstract fun onStateChanged(state: AudioState)
}
