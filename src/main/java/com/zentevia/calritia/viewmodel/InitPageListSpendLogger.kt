/*
 * Builds a timing message on demand, for lazy logging.
 */
package com.zentevia.calritia.viewmodel

import android.os.SystemClock
import com.zentevia.calritia.api.model.Category

class InitPageListSpendLogger(
    private val startTime: Long,
    private val keys: ArrayList<String>,
    private val categories: List<Category>?
) : () -> String {
    override fun invoke(): String {
        // Elapsed milliseconds since startTime; a null categories list prints as "null".
        return "initializePageProgramListByKeyList spend ${SystemClock.uptimeMillis() - startTime} for ${keys.size} of ${categories?.size}"
    }
}
