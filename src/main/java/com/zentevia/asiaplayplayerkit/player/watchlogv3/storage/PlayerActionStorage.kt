/*
 * Keeps LogAction entries in an in-memory list, locking on the instance to add, copy or clear
 * them.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3.storage

import com.zentevia.vcms.model3.LogAction

internal class PlayerActionStorage : ActionStorage() {
    override fun save(data: LogAction) {
        synchronized(this) {
            dataList.add(data)
        }
    }

    /**
     * Returns null when empty, otherwise a new list, so later saves or clears leave the caller's
     * copy unchanged.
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
