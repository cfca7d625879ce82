/*
 * An LruCache of Bitmaps keyed by String, sized in KB, that shrinks its own limit when memory is
 * short. It starts at PREFER_CACHE_SIZE_KB and runs checkToTrim once on construction; callers may
 * run it again later. Each trim at least halves maxSize, never going below
 * MIN_REQUIRED_CACHE_SIZE_KB, and evicts whatever no longer fits. Bitmaps that leave the cache
 * without a replacement are recycled, so callers must stop using a bitmap once it is evicted or
 * removed.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import androidx.collection.LruCache
import com.zentevia.asiaplayplayerkit.util.PerformanceUtils
import kotlin.math.min

@Suppress("UNUSED")
internal class ThumbnailBitmapLruCache @JvmOverloads constructor(
    context: Context,
    val safeMemoryThresholdKb: Int = DEFAULT_SAFE_MEMORY_THRESHOLD_SIZE_KB,
    initialMaxCacheSize: Int = PREFER_CACHE_SIZE_KB
) : LruCache<String, Bitmap>(initialMaxCacheSize) {

    private val appContext: Context

    init {
        this.appContext = context.applicationContext
        debugMsg("maxCacheSize: ${maxSize()} KB")
        /**
         * Check memory right after initialization and shrink the cache if needed.
         * The cache is still empty at this point, so nothing is lost if trimmed.
         */
        checkToTrim()
    }

    /**
     * Integer division in KB to match maxSize; 146160 bytes counts as 142 KB.
     */
    public override fun sizeOf(key: String, value: Bitmap): Int {
        // 計算 Bitmap 的大小（以 KB 為單位）
        return value.getByteCount() / 1024
    }

    public override fun entryRemoved(
        evicted: Boolean,
        key: String,
        oldValue: Bitmap,
        newValue: Bitmap?
    ) {
        debugMsg("entryRemoved: $key, evicted: $evicted, newValue is null: " + (null == newValue))
        // newValue is null for evictions, remove and resize trimming; when put replaces an
        // existing key the old bitmap is not recycled.
        if (null == newValue) {
            recyclerBitmap(oldValue)
            debugMsg("Bitmap recycled: $key")
        }
    }

    private fun doTrim(amountOfLack: Int): Boolean {
        // 縮小 LRU Cache，最多縮小為一半，且不低於 MIN_REQUIRED_CACHE_SIZE_KB
        if (maxSize() <= MIN_REQUIRED_CACHE_SIZE_KB) return false

        // maxSize 107050 with a lack of 15536 gives min(53525, 91514) = 53525; maxSize 15000 would
        // give 7500, which is raised to the 10705 floor.
        val newSize = min((maxSize() / 2), (maxSize() - amountOfLack))
            .takeIf { it >= MIN_REQUIRED_CACHE_SIZE_KB }
            ?: MIN_REQUIRED_CACHE_SIZE_KB

        debugMsg("doTrim: resize cache: from ${maxSize()} to $newSize")

        // resize evicts least recently used entries until the total fits, each passing through
        // entryRemoved and being recycled.
        resize(newSize)
        return true
    }

    private fun recyclerBitmap(bitmap: Bitmap?) {
        if (bitmap == null) return
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    fun checkToTrim(): Boolean {
        var any = false
        /**
         * 根據當前裝置記憶體狀況來決定是否縮小快取，快取最低不會小於 MIN_REQUIRED_CACHE_SIZE_KB。
         */
        val memInfo: ActivityManager.MemoryInfo? = PerformanceUtils.getMemoryInfo(appContext)
        if (null != memInfo && memInfo.lowMemory) {
            // 系統宣布裝置進入低記憶體狀態
            debugMsg("checkToTrim: device is low on memory: need to trim thumbnail cache, doTrim: true")
            any = doTrim(safeMemoryThresholdKb)
        } else {
            val runtime = Runtime.getRuntime()
            // 取得可供應用使用的總記憶體（KB）
            val appAvailableMemory =
                (runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())) / 1024
            // Positive when heap headroom is below the threshold: 65536 - 50000 = 15536 KB is
            // passed to doTrim as the shortfall.
            val difference: Int = (safeMemoryThresholdKb - appAvailableMemory).toInt()
            any = difference > 0

            debugMsg("checkToTrim: appMaxAvailableMemory: $appAvailableMemory KB, safeMemoryThreshold: $safeMemoryThresholdKb KB, doTrim: $any")
            if (any) {
                any = doTrim(difference)
            }
        }
        // True only when doTrim resized; false when memory is sufficient or the cache is already
        // at its floor.
        return any
    }

    fun destroy() {
        evictAll()
    }

    private fun debugMsg(msg: String?) {
    }

    companion object {
        private const val printDebugLog = false

        /**
         * 單一縮圖的記憶體用量
         */
        private const val SINGLE_THUMBNAIL_SIZE_BYTES = 146160.0
        private const val SINGLE_THUMBNAIL_SIZE_KB = SINGLE_THUMBNAIL_SIZE_BYTES / 1024

        private const val MULTIPLY_THUMBNAIL_MATRIX = 5 * 5
        private const val MULTIPLY_THUMBNAIL_SIZE_KB = (SINGLE_THUMBNAIL_SIZE_KB * MULTIPLY_THUMBNAIL_MATRIX)

        private const val IMAGE_DOTS_AREA = 73080 // 圖片點總面積
        private const val IMAGE_BITS_PER_DOT = 16 // 每個像素的位元數
        private const val MIN_REQUIRED_CACHE_SIZE_KB = 10705 // 快取容量下限（KB）

        private const val PREFER_CACHE_SIZE_KB = MIN_REQUIRED_CACHE_SIZE_KB * 10 // 最低快取容量的 10 倍

        private val DEFAULT_SAFE_MEMORY_THRESHOLD_SIZE_KB = 1024 * 64

        private val MAX_MEMORY_FOR_APP_KB = (Runtime.getRuntime().maxMemory() / 1024).toInt()

        private val DEFAULT_CACHE_SIZE_KB = MAX_MEMORY_FOR_APP_KB / 8
    }
}
