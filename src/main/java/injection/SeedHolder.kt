/*
 * Draws one seed per process, from 1 up to Int.MAX_VALUE - 1, in a writable static field any
 * caller can replace.
 */
package injection

import kotlin.random.Random

/**
 * The session's seed: the server orders home lists, recommendations and random walks by it, so one
 * run of the app pages through one stable order and the next run gets another.
 */
object SeedHolder {
    @JvmField
    var seed: Int = Random.nextInt(1, Int.MAX_VALUE)
}
