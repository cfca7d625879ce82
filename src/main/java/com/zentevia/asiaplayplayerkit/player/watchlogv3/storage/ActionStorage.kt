/*
 * Base for in-memory LogAction buffers that subclasses fill with save, copy out with export and
 * empty with clear.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3.storage

import com.zentevia.vcms.model3.LogAction

internal abstract class ActionStorage {
    val dataList: MutableList<LogAction> = ArrayList<LogAction>()

    abstract fun save(data: LogAction)

    abstract fun export(): MutableList<LogAction>?

    abstract fun clear()

    val isEmpty: Boolean
        get() = dataList.isEmpty()
}
