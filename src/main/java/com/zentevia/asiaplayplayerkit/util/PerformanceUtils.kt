/*
 * Reads the device's current memory state into a new MemoryInfo, or returns null when the activity
 * service is missing or is not an ActivityManager.
 */
package com.zentevia.asiaplayplayerkit.util

import android.app.ActivityManager
import android.content.Context

object PerformanceUtils {
    @JvmStatic
    fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return activityManager?.let {
            val memoryInfo = ActivityManager.MemoryInfo()
            it.getMemoryInfo(memoryInfo)

            memoryInfo
        }
    }
}
