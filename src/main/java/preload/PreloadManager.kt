/*
 * Holds preload state in a single instance that any caller can reach. The maps are plain
 * LinkedHashMaps: they keep insertion order and are not synchronised.
 */
package preload

import com.zentevia.asiaplayplayerkit.exoplayer.CPExoplayerListener
import com.zentevia.asiaplayplayerkit.player.CPPlayer2
import kotlinx.coroutines.Job

/**
 * The process-wide preload state: running preload jobs by key, what they cached, and the player
 * used for preloading with its listener. The application tears it down on terminate.
 */
class PreloadManager private constructor() {
    val sessions: MutableMap<String, Job> = LinkedHashMap()
    val cache: MutableMap<String, Any> = LinkedHashMap()
    var player: CPPlayer2? = null
    var playerListener: CPExoplayerListener? = null

    companion object {
        /**
         * The private constructor makes this the only instance.
         */
        @JvmStatic
        val instance = PreloadManager()
    }
}
