/*
 * Receives player-side watch-log output: errors with the clock at failure time, typed action
 * models, and heartbeat ticks that carry raw clock milliseconds plus analytics.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3

import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics
import com.zentevia.asiaplayplayerkit.watchlog.PlayerTimeClock
import com.zentevia.vcms.model3.ErrorModel
import com.zentevia.vcms.model3.LogAction

interface IPlayerWatchLogListener {
    fun onError(playerTimeClock: PlayerTimeClock, error: ErrorModel)
    fun onReceiveAction(action: LogAction)
    fun onTimerTick(tickTimeClockMillis: Long, playerAnalytics: PlayerAnalytics)
}
