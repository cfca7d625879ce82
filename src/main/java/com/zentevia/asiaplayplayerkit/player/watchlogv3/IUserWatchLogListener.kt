/*
 * Receives the user-action models built by UserBehaviorWatcher, one per reported interaction.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3

import com.zentevia.vcms.model3.LogAction

interface IUserWatchLogListener {
    fun onReceiveAction(action: LogAction)
}
