/*
 * Drives a list footer that shows either a progress bar or a message, with a height that can
 * collapse to zero or animate. bindAdapter chooses the height and the visible child from the
 * adapter's state. restoreStretch animates the height down to zero and then resets it to the
 * default from resources, using the inherited stretch fields to track the running animation.
 */
package homepage.viewholder

import android.animation.Animator
import android.view.View
import app.config.AnimationUtils
import app.databinding.LoadMoreFooterBinding
import com.zentevia.calritia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadMoreViewHolder(private val binding: LoadMoreFooterBinding) : LoadMoreHolder(binding.root) {
    companion object {
        const val NO_HEIGHT = 0
    }

    /**
     * Treated as collapsed when no usable default height exists, or when the footer is stretched
     * to no height.
     */
    override val isCollapsed: Boolean
        get() = defaultHeight <= NO_HEIGHT || binding.root.layoutParams.height == NO_HEIGHT

    init {
        // If this dimension resolves to zero or less, isCollapsed stays true and restoreHeight
        // leaves the height unchanged.
        defaultHeight = binding.root.context.resources.getDimensionPixelSize(R.dimen.channel_content_recycler_bottom_view_height)
    }

    override fun restoreStretch(loadMoreItemVisibility: LoadMoreItemVisibility) {
        // isStretched turns true when the animation starts, so a second call during a running
        // stretch does nothing.
        if (isStretched) return
        cancelStretch()

        val itemView = binding.root
        val start = itemView.layoutParams.height
        // A fully shown footer uses the full delay and duration; otherwise there is no delay and
        // 70% of the duration, so 300 ms would become 210 ms.
        val stretchDelay = if (loadMoreItemVisibility == LoadMoreItemVisibility.FULLY_SHOWN) this.stretchDelay else 0L
        val stretchDuration = if (loadMoreItemVisibility == LoadMoreItemVisibility.FULLY_SHOWN) this.stretchDuration else (this.stretchDuration * 0.7f).toLong()

        // One cleanup lambda clears the stretch state and returns the footer to its default
        // height.
        val finally = { _: View, _: Animator ->
            isStretched = false
            stretchJob = null
            animator = null
            restoreHeight()
        }

        // Launched on the main dispatcher, because the animator changes the view's layout.
        stretchJob = CoroutineScope(Dispatchers.Main).launch {
            animator = AnimationUtils.animateValue(
                itemView, start, NO_HEIGHT,
                { _: View, animator: android.animation.ValueAnimator -> setHeight(animator.animatedValue as Int) },
                stretchDuration,
                stretchDelay,
                { _: View, _: Animator -> isStretched = true },
                finally,
                finally,
                0
            )
        }
    }

    override fun restoreHeight() {
        if (defaultHeight > NO_HEIGHT) setHeight(defaultHeight)
    }

    fun bindAdapter(adapter: LoadMoreAdapter<*, *>) {
        // The footer collapses when the list cannot scroll up or has no RecyclerView, and takes
        // its default height otherwise.
        if (adapter.recyclerView?.canScrollVertically(-1) != true) {
            setHeight(NO_HEIGHT)
        } else {
            restoreHeight()
        }
        adapter.items?.isEmpty()
        // The progress bar and the message text are mutually exclusive, chosen by the adapter's
        // isLoading.
        binding.progressBar.visibility = if (adapter.isLoading) View.VISIBLE else View.GONE
        binding.messageText.visibility = if (adapter.isLoading) View.GONE else View.VISIBLE
    }

    fun setHeight(height: Int) {
        binding.root.layoutParams.apply {
            // Reassigning the layout params requests a layout, so this happens only when the
            // height actually changes.
            if (this.height != height) {
                this.height = height
                binding.root.layoutParams = this
            }
        }
    }
}
