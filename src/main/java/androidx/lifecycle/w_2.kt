package androidx.lifecycle

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.Collections

/**
 * The app's helpers that R8 merged into this package: hide (d) and show (i) a shimmering
 * skeleton, and a one-item set (g). The merged library internals are in w_2Internals.kt.
 */
object w_2 {

    @JvmStatic
    fun d(layout: ShimmerFrameLayout) {
        layout.visibility = View.GONE
        // The animator is cancelled only while started.
        if (layout.isShimmerStarted) {
            layout.stopShimmer()
        }
    }

    @JvmStatic
    fun g(element: Any?): Set<Any?> {
        return Collections.singleton(element)
    }

    @JvmStatic
    fun i(layout: ShimmerFrameLayout) {
        layout.visibility = View.VISIBLE
        // The animation starts only when it is not already running (and the drawable has a
        // callback: startShimmer checks it), so repeated calls do not restart it.
        if (!layout.isShimmerStarted) {
            layout.startShimmer()
        }
    }
}
