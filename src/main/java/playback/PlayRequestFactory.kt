/*
 * Turns media info that was already fetched into a player request; only the start position depends
 * on the flag mask.
 */
package playback

import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.vcms.model3.CPMediaInfo

/**
 * Builds the player kit's PlayRequest for a program's media info (as MediaRepository fetched it),
 * so that the player needs no media-info call of its own.
 */
object PlayRequestFactory {
    /**
     * A request starting at seekSecond. flags follow the callers' default-argument mask: bit 2
     * means no start was given (the request starts at 0); bit 4, which every caller sets, leaves
     * the request's metadata unset.
     */
    @JvmStatic
    fun create(mediaInfo: CPMediaInfo, seekSecond: Int, flags: Int): PlayRequest {
        // Example: flags 6 has bit 2 set, so the start is 0 whatever seekSecond holds; flags 4
        // keeps seekSecond.
        val start = if (flags and 2 != 0) 0 else seekSecond
        return PlayRequest.createRequestByMediaInfo(mediaInfo, start, null)
    }
}
