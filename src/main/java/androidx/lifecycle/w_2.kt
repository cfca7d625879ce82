package androidx.lifecycle

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The app's helpers that R8 merged into this package: hide and show a shimmering skeleton. The
 * merged library internals are in w_2Internals.kt.
 */
object w_2 {

    @JvmStatic
    fun hideSkeleton(layout: ShimmerFrameLayout) {
        layout.visibility = View.GONE
        // The animator is cancelled only while started.
        if (layout.isShimmerStarted) {
            layout.stopShimmer()
        }
    }

    @JvmStatic
    fun showSkeleton(layout: ShimmerFrameLayout) {
        layout.visibility = View.VISIBLE
        // The animation starts only when it is not already running (and the drawable has a
        // callback: startShimmer checks it), so repeated calls do not restart it.
        if (!layout.isShimmerStarted) {
            layout.startShimmer()
        }
    }
}
