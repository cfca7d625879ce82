/*
 * Sets keepScreenOn to true or false on a weakly held view through acquire and release calls. If
 * the view already had keepScreenOn set when this was built, both calls do nothing.
 */
package com.zentevia.asiaplayplayerkit.player

import android.view.View
import java.lang.ref.WeakReference

class ScreenLockController(playerView: View) {
    private val defaultScreenOn: Boolean
    private val playViewRef: WeakReference<View>

    init {
        defaultScreenOn = playerView.keepScreenOn
        playViewRef = WeakReference(playerView)
    }

    fun acquireScreenOnKeep() {
        if (!defaultScreenOn) {
            playViewRef.get()?.keepScreenOn = true
        }

    }

    fun releaseScreenOnKeep() {
        if (!defaultScreenOn) {
            playViewRef.get()?.keepScreenOn = false
        }

    }
}
