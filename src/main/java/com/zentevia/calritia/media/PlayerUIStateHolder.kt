/*
 * Holds a player's screen mode and notifies the lambdas registered with addObserver whenever that
 * mode actually changes.
 */
package com.zentevia.calritia.media

/**
 * The screen mode of one player: NORMAL (in the page) or FULL_SCREEN. Setting a new state tells
 * every observer, in the order they were added.
 */
abstract class PlayerUIStateHolder {

    enum class PlayerUIState { NORMAL, FULL_SCREEN }

    private val observers = ArrayList<(PlayerUIState) -> Unit>()

    var state: PlayerUIState = PlayerUIState.NORMAL
        set(value) {
            // Assigning the current mode again is dropped, so observers hear only real changes.
            if (field == value) return
            field = value
            // Iterating a copy lets an observer add observers during the call; those new ones hear
            // only later changes.
            observers.toList().forEach { it(value) }
        }

    fun addObserver(observer: (PlayerUIState) -> Unit) {
        observers.add(observer)
    }
}
