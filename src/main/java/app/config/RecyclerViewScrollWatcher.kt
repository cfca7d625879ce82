/*
 * Watches a RecyclerView's vertical scrolling for two jobs: firing a load-more callback near the
 * end of the list, and tracking an overscroll offset that a caller-supplied callback turns into a
 * stretch effect. The scroll listener, registered in init, counts the remaining items when
 * scrolling down and resets overscroll state when scrolling up. In both cases it then recomputes
 * whether the list sits at its end. attach configures the stretch parameters and installs a touch
 * handler on the overscroll view, while startStretchRestore animates the offset back to zero.
 * Within this class, onOverscrollChanged is invoked only from setOverscrollOffset.
 */
package app.config

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Build
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class RecyclerViewScrollWatcher(val recyclerView: RecyclerView) {

    var onLoadMoreListener: ((RecyclerView) -> Unit)? = null
    var onRefreshListener: (() -> Unit)? = null
    /**
     * Non-null while the one-second throttle window after a load-more check is open; its own
     * coroutine clears it when the delay ends.
     */
    var bufferCheckJob: Job? = null

    @JvmField
    var isOverscrolling = false
    @JvmField
    var isStretching = false
    @JvmField
    var scrollOffset = 0
    @JvmField
    var overscrollOffset = 0
    @JvmField
    var restoreJob: Job? = null
    var restoreAnimator:  Animator? = null
    var onOverscrollChanged: ((ViewGroup, Int) -> Unit)? = null

    @JvmField
    var isStretchEnabled = false
    var isInvertedLayout = false

    /**
     * Defaults to the list itself until attach supplies another view.
     */
    var overscrollView: ViewGroup = recyclerView

    /**
     * Load more fires when fewer than this many items remain after the last visible position.
     */
    var loadMoreThreshold = 10
    @JvmField
    var stretchDuration = 300L
    @JvmField
    var restoreDuration = 1_000L
    @JvmField
    var maxOverscrollDistance = 100
    @JvmField
    var stretchFactor = 0.4f


    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val recycler = this@RecyclerViewScrollWatcher.recyclerView
            val scrollYVectorSize = recycler.computeVerticalScrollRange()
            val scrollYVectorOffset = recycler.computeVerticalScrollOffset()
            val scrollYVectorExtent = recycler.computeVerticalScrollExtent()

            // scrolling towards the end: check whether more items should be loaded
            if (dy > 0) {
                val listener = onLoadMoreListener
                if (listener != null) {
                    // At most one check runs per second; scroll events in between are ignored,
                    // even if they reach the end of the list.
                    if (bufferCheckJob == null) {
                        // blocks further load-more checks for one second
                        bufferCheckJob = CoroutineScope(Dispatchers.IO).launch {
                            delay(1_000)
                            bufferCheckJob = null
                        }

                        // Requires a LinearLayoutManager; any other layout manager makes this cast
                        // throw.
                        val lm: LinearLayoutManager = recycler.layoutManager as LinearLayoutManager
                        val lastVisibleItem = lm.findLastVisibleItemPosition()

                        val leftItemCount = recycler.adapter?.itemCount ?: 0
                        // Example: 50 items with last visible position 45 give a distance of 5,
                        // below the default threshold of 10, so the listener fires. A position of
                        // -1 (nothing visible) gives 51, and the clamp only affects negative
                        // distances.
                        val distanceFromBottom = leftItemCount - lastVisibleItem
                        val realDistance = if (distanceFromBottom < 0) 0 else distanceFromBottom
                        val needToLoadMore = realDistance < loadMoreThreshold
                        Logger.logDebug("FLRecyclerViewScrollWatcher: lastVisible: $lastVisibleItem, needToLoadMore: $needToLoadMore")
                        if (needToLoadMore) {
                            listener(recycler)
                        }
                    }
                }
            } else {
                // scrolling towards the start: reset the overscroll state
                if (isOverscrolling) {
                    isOverscrolling = false
                    setOverscrollOffset(0)

                    setOverscrollOffset(0)
                }

                cancelRestoreAnimation()
            }
            // Runs after either branch, so isOverscrolling reflects the list's current edge
            // position on every scroll event.
            updateOverscrollState()
        }
    }

    init {
        // Removes any existing registration so the listener is attached only once.
        detachScrollListener()
        recyclerView.addOnScrollListener(scrollListener)

        // Observes only the adapter present at construction, so nothing is registered if none is
        // set yet. A full data change cancels any restore, zeroes the offset and then notifies
        // onRefreshListener.
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                cancelRestoreAnimation()
                setOverscrollOffset(0)

                // callback
                onRefreshListener?.invoke()
            }
        })
    }

    /**
     * @param overscrollView view to be stretched
     * @param maxOverscrollDistance maximum overscroll distance
     * @param onOverscrollChanged callback to apply the distance effects, receives the overscroll view and the current offset
     * @param stretchEnable when enabled, every offset update is reported to onOverscrollChanged and running restore animations are not cancelled
     */
    @SuppressLint("ClickableViewAccessibility")
    fun attach(
        overscrollView: ViewGroup,
        maxOverscrollDistance: Int,
        onOverscrollChanged: ((ViewGroup, Int) -> Unit)?,
        stretchFactor: Float = this.stretchFactor,
        stretchDuration: Long = this.stretchDuration,
        restoreDuration: Long = this.restoreDuration,
        stretchEnable: Boolean = this.isStretchEnabled,
    ) {
        // Stores the configuration on the watcher, where the touch handler created below can reach
        // it through the reference passed to it.
        this.overscrollView = overscrollView
        this.maxOverscrollDistance = maxOverscrollDistance
        this.stretchFactor = stretchFactor
        this.onOverscrollChanged = onOverscrollChanged
        this.stretchDuration = stretchDuration
        this.restoreDuration = restoreDuration
        isStretchEnabled = stretchEnable

        // On Android 12 (S) and later, the platform overscroll effect is kept when the content
        // scrolls; on earlier versions it is turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS
        } else {
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        // Replaces any existing touch listener on the overscroll view.
        overscrollView.setOnTouchListener(FunctionTouchListener(OverScrollTouchHandler(this)))
    }

    /**
     * Does nothing while stretching is enabled, so restores run to completion. Otherwise it acts
     * only when a restore job is recorded, cancelling its animator first and then the job.
     */
    fun cancelRestoreAnimation() {
        if (isStretchEnabled) return

        restoreJob?.let {
            restoreAnimator?.cancel()

            it.cancel()
            restoreJob = null
        }
    }

    fun updateOverscrollState() {
        val canScrollDown = recyclerView.canScrollVertically(1)
        val canScrollUp = recyclerView.canScrollVertically(-1)

        // With an inverted layout and stretching on, being unable to scroll down is enough.
        // Otherwise the list must also be able to scroll up, so in that case a list too short to
        // scroll (both checks false) never counts as overscrolling.
        val canTrigger = when (isInvertedLayout && isStretchEnabled) {
            true -> !canScrollDown
            false -> (!canScrollDown && canScrollUp)
        }

        isOverscrolling = canTrigger

        // Leaving the edge forces the offset back to zero.
        if (!isOverscrolling) {
            setOverscrollOffset(0)
        }
    }

    fun detachScrollListener() {
        bufferCheckJob?.cancel()
        recyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * With stretching enabled, every call notifies the callback, even when the value repeats;
     * otherwise only a changed offset is stored and reported.
     */
    fun setOverscrollOffset(offset: Int) {
        if (isStretchEnabled) {
            overscrollOffset = offset
            onOverscrollChanged?.invoke(overscrollView, offset)
        } else if (overscrollOffset != offset) {
            overscrollOffset = offset
            onOverscrollChanged?.invoke(overscrollView, offset)
        }
    }

    /**
     * Animates from the current overscrollOffset down to zero after the given delay, passing each
     * frame through setOverscrollOffset. If the list leaves the overscroll state partway through,
     * the animator cancels itself.
     */
    fun startStretchRestore(duration: Long, delay: Long) {
        Logger.logDebug("FLRecyclerViewScrollWatcher: startValueAnimate: overScrollDistance: ${overscrollOffset}")

        restoreAnimator = AnimationUtils.animateValue(overscrollView,
                overscrollOffset,
                0, { view, valueAnimator ->
            if (isOverscrolling) {
                setOverscrollOffset(valueAnimator.animatedValue as Int)
            } else {
                valueAnimator.cancel()
            }
        }, duration, delay, { _, _ ->
                    isStretching = true
        }, { _, _ ->
                    isStretching = false
                    // One completion callback clears both references and forces a final zero
                    // offset; the other clears them without changing the offset.
                    restoreJob = null
                    restoreAnimator = null
                    setOverscrollOffset(0)
        }, { _, _ ->
                    isStretching = false
                    restoreJob = null
                    restoreAnimator = null
        }, 0)
    }
}
