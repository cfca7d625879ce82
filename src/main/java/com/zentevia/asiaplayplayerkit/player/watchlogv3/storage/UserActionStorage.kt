/*
 * Holds LogAction entries in an in-memory list, locking on the instance for every add, copy and
 * clear.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3.storage

import com.zentevia.vcms.model3.LogAction

internal class UserActionStorage : ActionStorage() {
    override fun save(data: LogAction) {
        synchronized(this) {
            dataList.add(data)
        }
    }

    /**
     * Null means nothing is stored; a non-null result is a separate copy that later save or clear
     * calls do not touch.
     */
    override fun export(): MutableList<LogAction>? {
        if (isEmpty) {
            return null
        }
        var result: MutableList<LogAction>?
        synchronized(this) {
            result = this.dataList.toMutableList()
        }
        return result
    }

    override fun clear() {
        if (isEmpty) {
            return
        }
        synchronized(this) {
            dataList.clear()
        }
    }
}
