/*
 * A ThreadPoolExecutor that takes only ComparableTask, runs the newest waiting task first and
 * cancels the oldest waiting one once the queue is full. Each task gets a rising number from a
 * shared counter; the work queue orders tasks by it newest-first, while lowPriorityQueue holds the
 * same tasks oldest-first so the one to cancel can be found. execute holds the queue lock while it
 * trims, enqueues and possibly starts a task, keeping both queues in step. getInstanceByMemory
 * picks queue and pool sizes from the current heap headroom and system memory state.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import com.zentevia.asiaplayplayerkit.util.PerformanceUtils
import java.util.Comparator
import java.util.PriorityQueue
import java.util.concurrent.FutureTask
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * FILO 排隊機制
 *
 * 1. 使用 queue 來儲存所有待執行的任務。
 * 2. 使用 lowPriorityQueue 來儲存低優先順序的任務。lowPriorityQueue 會根據每個任務的優先順序（由 ComparableTask 類別中的 priority 參數決定）來自動排序任務，最新的任務優先順序較高。
 * 3. 每次新增一個任務時，如果 queue 的大小達到 maxWaitingQueueSize，則會嘗試取消優先順序最低的任務。
 * 4. 當執行中的任務數量小於 corePoolSize 時，立即取出 queue 中優先順序最高的任務來執行。
 */

class FILOExecutorService(
    private val maxWaitingQueueSize: Int = 4,   // 限制等待的任務數量
    activeThreadSize: Int = 1,    // 核心執行緒數量
    maxThreadSize: Int = 3,       // 最大執行緒數量
    keepAliveTime: Long = 0L,      // 閒置執行緒保留時間
    unit: TimeUnit = TimeUnit.MILLISECONDS,  // 保留時間的單位
    private val interruptRunningTaskWhenCancel: Boolean = true
) : ThreadPoolExecutor(
    activeThreadSize, maxThreadSize,
    keepAliveTime, unit,
    // 依 ComparableTask 的優先順序排序，最新的任務優先
    PriorityBlockingQueue(maxWaitingQueueSize)
) {
    // 初始值會在 init 中被取代
    private var lowPriorityQueue: PriorityQueue<ComparableTask> = object : PriorityQueue<ComparableTask>() {
        // init replaces this queue before any task is added, so this ordering never decides which
        // task is cancelled.
        val comparator: Comparator<ComparableTask> = Comparator { task1, task2 ->
            if (task1.priority > task2.priority) -1
            else if (task1.priority < task2.priority) 1
            else 0
        }

        override fun comparator(): Comparator<in ComparableTask> {
            return comparator
        }
    }

    init {
        // reverseOrder() flips ComparableTask.compareTo, so poll() returns the smallest number,
        // the oldest task; with tasks 3, 5 and 8 waiting it yields 3 while the work queue yields 8
        // first.
        lowPriorityQueue = PriorityQueue<ComparableTask>(
            reverseOrder()
        ) // 用於追蹤低優先順序任務

        // The counter is shared by every ComparableTask in the process, so numbering restarts at 1
        // for the next task created anywhere; tasks built earlier keep their numbers.
        ComparableTask.resetTaskCounter()
    }

    /**
     * 檢查佇列大小，取消優先順序最低的任務
     */
    private fun checkQueueSize() {
        // Trims only when full: with maxWaitingQueueSize 4 and four tasks waiting, one is
        // cancelled before the fifth is offered, so the queue stays at four.
        if (queue.size < maxWaitingQueueSize) return

        debugMsg("checkQueueSize: queue.size >= maxWaitingQueueSize: try to cancel lowest priority task")

        // 如果 lowPriorityQueue 仍然為空 (例如，queue 中存在的任務已被處理或取消)
        // 則可以提前退出 while 迴圈
        var obtain = false
        // Pops tasks from the oldest end; finished ones and ones already taken by a worker are
        // simply discarded, and the loop stops after the first successful cancel.
        while (!obtain && !lowPriorityQueue.isEmpty()) {
            val lowestPriorityTask = lowPriorityQueue.poll()
            // Removing from queue first means a task a worker has already taken is skipped, so the
            // cancel only reaches one that is still waiting.
            if (lowestPriorityTask != null && !lowestPriorityTask.isDone && queue.remove(lowestPriorityTask)) {
                debugMsg("checkQueueSize: lowest priority task: " + lowestPriorityTask.priority)
                // A FutureTask cancelled before it starts is marked done, and its run() then
                // returns without running the wrapped Runnable.
                val canceled = lowestPriorityTask.cancel(interruptRunningTaskWhenCancel)
                if (canceled) {
                    obtain = true
                } else {
                    // 取消低優先順序任務失敗的處理邏輯
                    debugMsg("checkQueueSize: failed to cancel lowest priority task: " + lowestPriorityTask.priority)
                }
            }
        }
    }

    override fun execute(runnable: Runnable?) {
        // Plain Runnables are dropped without error; work must be wrapped in ComparableTask, which
        // also gives it its place in the order.
        if (null == runnable || runnable !is ComparableTask) return

        // Keeps the size check, the offer and the lowPriorityQueue updates of concurrent callers
        // from interleaving; worker threads taking from queue do not hold this monitor.
        synchronized(queue) {
            // 限制同時等待的任務數量
            checkQueueSize()

            // PriorityBlockingQueue is unbounded (the constructor argument is only its initial
            // capacity), so the waiting limit is kept by checkQueueSize rather than by offer.
            val added = queue.offer(runnable)
            if (!added) {
                debugMsg("execute: failed to add task to queue")
            } else {
                // 加入成功後，同時記錄到 lowPriorityQueue
                lowPriorityQueue.add(runnable as ComparableTask)
            }

            // 當前執行中的任務數量小於 corePoolSize 時，執行 queue 中優先順序最高的任務
            if (activeCount < getCorePoolSize()) {
                // poll returns the highest number, normally the task just offered, so a new task
                // starts ahead of older ones still waiting.
                val next = queue.poll()
                if (null != next) {
                    super.execute(next)
                    // Once handed to the pool the task is no longer tracked, so checkQueueSize
                    // cannot pick it for cancelling.
                    lowPriorityQueue.remove(next) // 從 lowPriorityQueue 中移除已執行的任務
                }
            }
        }

        debugMsg("execute: queue.size: " + queue.size)
    }

    /**
     * 包含優先順序資訊的任務類別
     * 繼承 FutureTask，包裝 Runnable
     */
    class ComparableTask @JvmOverloads constructor(
        runnable: Runnable,
        result: Any? = null
    ) : FutureTask<Any?>(runnable, result),
        Comparable<ComparableTask> {
        /**
         * Fixed at construction from the shared counter: the later a task is created, the larger
         * its number and the sooner it is taken from the queue.
         */
        val priority: Int

        init {
            priority = taskCounter.incrementAndGet()
        }

        /**
         * 比較 ComparableTask 的優先順序
         * 本類別是 FILO 機制的核心，通過比較 priority 來決定任務的執行順序。
         * 我們希望後來的任務（即優先順序高的任務）能被優先執行
         * 也就是，priority 數字越大的任務，執行優先順序越高
         */
        override fun compareTo(other: ComparableTask): Int {
            // 反向比較，以實現最高優先順序優先
            return other.priority - priority
        }

        /**
         * Exceptions escaping super.run() are logged instead of reaching the worker thread; an
         * InterruptedException re-sets the interrupt flag so the pool still sees it.
         */
        override fun run() {
            debugMsg("ComparableTask: run()")
            try {
                super.run()
                debugMsg("ComparableTask: priority: " + priority + ": run()")
            } catch (e: InterruptedException) {
                Log.e("FILOExecutorService", "Task was interrupted", e)
                // 重新設置中斷狀態
                Thread.currentThread().interrupt()
            } catch (e: Exception) {
                Log.e("FILOExecutorService", "Error in task execution", e)
            }
        }

        companion object {
            /**
             * incrementAndGet keeps numbers unique across threads; the first task after a reset
             * gets 1.
             */
            private var taskCounter: AtomicInteger = AtomicInteger()

            fun resetTaskCounter() {
                taskCounter = AtomicInteger()
            }
        }
    }

    companion object {
        const val printDebugLog = false

        @kotlin.Suppress("SameParameterValue")
        private fun debugMsg(msg: String?) {
        }

        const val DEFAULT_MAX_WAITING_QUEUE_SIZE: Int = 4 // 限制等待的任務數量

        const val MIN_ACTIVE_THREAD_SIZE: Int = 1 // 記憶體不足時的核心執行緒數量

        const val DEFAULT_MAX_THREAD_SIZE: Int = 3 // 預設最大執行緒數量

        private const val ESTIMATE_PLAYER_MEMORY_USAGE_KB = 1024 * 64 // 估計播放器的記憶體使用量（KB）

        private const val DENOMINATOR_FOR_ESTIMATE_POOL_SIZE_KB = 1024 * 20 // 估算 pool 大小時每單位所需的記憶體（KB）

        @JvmStatic
        fun getInstanceByMemory(context: Context): FILOExecutorService {
            val runtime = Runtime.getRuntime()
            // Heap headroom in KB: the maximum heap minus what is currently in use (total minus
            // free).
            val appAvailableMemory =
                (runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())) / 1024 // 取得可供應用使用的總記憶體（KB）
            debugMsg("getInstanceByMemory: appAvailableMemory: $appAvailableMemory")
            val applicationContext = context.applicationContext
            val memoryInfo: ActivityManager.MemoryInfo? = PerformanceUtils.getMemoryInfo(applicationContext)

            val lowMemory = if (memoryInfo != null) memoryInfo.lowMemory else false
            // Zero when the system reports low memory or no MemoryInfo comes back; otherwise the
            // smaller of availMem and the heap headroom above.
            val maxAvailableMemoryKb =
                if (!lowMemory) memoryInfo?.availMem?.coerceAtMost(appAvailableMemory) ?: 0L
                else 0L
            debugMsg("getInstanceByMemory: maxAvailableMemoryKb: $maxAvailableMemoryKb")

            // Sets aside ESTIMATE_PLAYER_MEMORY_USAGE_KB and halves the rest: 270336 gives (270336
            // - 65536) / 2 = 102400, while 65536 or less gives zero or below and takes the
            // fallback branch.
            val availableMemoryForThumbnail = (maxAvailableMemoryKb - ESTIMATE_PLAYER_MEMORY_USAGE_KB) / 2
            debugMsg("getInstanceByMemory: availableMemoryForThumbnail: $availableMemoryForThumbnail")

            // 如果記憶體充足，則使用較大的執行緒池
            val isMemoryEnough = !lowMemory && availableMemoryForThumbnail > 0
            if (isMemoryEnough) {
                // One slot per DENOMINATOR_FOR_ESTIMATE_POOL_SIZE_KB: 102400 / 20480 = 5, so queue
                // size max(5, 4) = 5 and thread size max(5, 3) = 5.
                val size = (availableMemoryForThumbnail / DENOMINATOR_FOR_ESTIMATE_POOL_SIZE_KB).toInt()
                val maxWaitingQueueSize = max(size, DEFAULT_MAX_WAITING_QUEUE_SIZE)
                val maxThreadSize = max(size, DEFAULT_MAX_THREAD_SIZE)
                debugMsg("getInstanceByMemory: set maxWaitingQueueSize: $maxWaitingQueueSize, maxThreadSize: $maxThreadSize")
                // The second and third arguments are activeThreadSize and maxThreadSize, so core
                // and maximum pool size are equal here.
                return FILOExecutorService(maxWaitingQueueSize, maxThreadSize, maxThreadSize)
            } else {
                // 記憶體不足，使用較小的執行緒池
                debugMsg("getInstanceByMemory: device is low on memory")
                // Fallback sizes: 4 waiting tasks, 1 core thread, 3 maximum threads.
                return FILOExecutorService(
                    DEFAULT_MAX_WAITING_QUEUE_SIZE,
                    MIN_ACTIVE_THREAD_SIZE,
                    DEFAULT_MAX_THREAD_SIZE
                )
            }
        }
    }
}
