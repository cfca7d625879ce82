/*
 * Adds home-row names and a release helper on top of FLPlayerUIController; everything else is
 * inherited.
 */
package com.zentevia.calritia.media

import com.zentevia.asiaplayplayerkit.view.CPPlayerView
import com.zentevia.vcms.model3.CPMediaInfo

/**
 * The player of one home-page row: an FLPlayerUIController under the name and calls of the home
 * page's rows.
 */
class FLMediaPlayer(builder: Builder, options: Options) : FLPlayerUIController(builder, options) {

    /** The home rows' names for the options. */
    class Builder(playerView: CPPlayerView) : FLPlayerUIController.WatchMoreRange(playerView) {
        /** A tap on the row's player. */
        @JvmField var eventListener: (() -> Unit)? = null

        override fun applyNames() {
            // Runs in the parent's first init; the row's tap handler replaces onTap only when one
            // was given.
            eventListener?.let { onTap = it }
        }
    }

    /**
     * No options of its own; looping and keepScreenOn come from the parent's Options.
     */
    class Options : FLPlayerUIController.Options()

    /** What is playing: info is the request's media info (its duration is in seconds). */
    class Playback(@JvmField val info: CPMediaInfo?)

    val playback: Playback?
        get() = playRequest?.let { Playback(it.mediaInfo) }

    /** Pauses and releases the row's player. */
    fun releaseAllPlayers() {
        // Pauses first only when a player exists, with byUser false, so no user pause is recorded;
        // release then clears the player and the timers.
        if (player != null) {
            pause(false)
        }
        release()
    }
}
