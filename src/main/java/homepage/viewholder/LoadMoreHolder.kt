/*
 * Base for the footer holder, whose height animation is driven by subclasses through
 * restoreStretch and restoreHeight. The shared fields hold the coroutine job and animator of the
 * current stretch, so cancelStretch can stop both.
 */
package homepage.viewholder

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job

/**
 * A load-more footer row whose height can be stretched to nothing and restored to defaultHeight;
 * the stretch runs as a job (with its animator) that cancelStretch stops.
 */
abstract class LoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var defaultHeight = 0
    var isStretched = false
    var stretchJob: Job? = null
    var animator: Animator? = null
    var stretchDelay = 1_300L
    var stretchDuration = 500L

    abstract val isCollapsed: Boolean

    abstract fun restoreStretch(loadMoreItemVisibility: LoadMoreItemVisibility)

    abstract fun restoreHeight()

    /**
     * The animator is cancelled before the job, and both fields are nulled. A second call does
     * nothing, and the next stretch starts with empty fields.
     */
    fun cancelStretch() {
        animator?.cancel()
        animator = null
        stretchJob?.cancel()
        stretchJob = null
    }
}
