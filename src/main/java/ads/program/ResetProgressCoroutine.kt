package ads.program

import androidx.constraintlayout.motion.widget.MotionLayout
import kotlinx.coroutines.delay

// Waits for the configured delay, then rewinds the motion layout and clears the flag.
suspend fun PortraitPagerController.resetProgress(layout: MotionLayout) {
    // Suspends without blocking; cancelling the coroutine here skips both the rewind and the flag
    // reset.
    delay(autoPlayDelayMillis)
    layout.progress = .0f
    loadMoreActive = false
}
