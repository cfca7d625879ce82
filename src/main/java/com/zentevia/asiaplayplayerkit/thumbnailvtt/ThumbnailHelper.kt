/*
 * Reports whether device RAM reaches MINIMUM_MEMORY_SIZE_FOR_THUMBNAIL_KB: totalMem is converted
 * from bytes to KB and compared with it, and a null context or missing MemoryInfo yields false.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt

import android.app.ActivityManager
import android.content.Context
import com.zentevia.asiaplayplayerkit.util.PerformanceUtils

object ThumbnailHelper {

	// 裝置總記憶體下限（KB）
	private const val MINIMUM_MEMORY_SIZE_FOR_THUMBNAIL_KB = 1558392

	@JvmStatic
	fun isDeviceAvailableForThumbnail(context: Context?): Boolean{
		if (context == null) return false
		val memInfo: ActivityManager.MemoryInfo? = PerformanceUtils.getMemoryInfo(context)
		val deviceTotalMemoryKb = (memInfo?.totalMem ?: 0L) / 1024L

		return deviceTotalMemoryKb >= MINIMUM_MEMORY_SIZE_FOR_THUMBNAIL_KB
	}

}
