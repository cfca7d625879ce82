package com.zentevia.calritia.model

import com.zentevia.calritia.api.model.Program
import com.zentevia.vcms.model3.CPMediaInfo

/**
 * playPosition is mutable yet part of equals and hashCode, so changing it changes equality.
 */
data class ProgramItemPageResource(
    val program: Program? = null,
    val mediaInfo: CPMediaInfo? = null,
    var playPosition: Int? = null
) {
    /** The play position the page opens this program at (the position its link asked for). */
    fun applyPlayPosition(position: Int?) {
        playPosition = position
    }

    /** The position the program was left at, kept for the next bind of its page. */
    fun updateAdCount(position: Int) {
        playPosition = position
    }

    /** Where playback of this program starts, in seconds. */
    fun getPlaybackPosition(): Int? = playPosition
}
