package ads.program

import androidx.constraintlayout.motion.widget.MotionLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits for the configured delay, then rewinds the motion layout and clears the flag.
suspend fun PortraitPagerController.resetProgress(layout: MotionLayout) {
    // Suspends without blocking; cancelling the coroutine here skips both the rewind and the flag
    // reset.
    delay(autoPlayDelayMillis)
    layout.progress = .0f
    loadMoreActive = false
}

/** resetProgress as a launch block, for OverScrollEffectHandler. */
class ResetProgressCoroutine(
    private val controller: PortraitPagerController,
    private val layout: MotionLayout
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.resetProgress(layout)
}
