/*
 * Runs code once a view has a size, choosing between a posted runnable and a layout listener
 * according to the view's current size.
 */
@file:JvmName("ViewExtensions")

package extensions

import android.view.View
import androidx.core.view.doOnLayout

/**
 * Runs action once the view has its size. A view that already has one runs it on the next frame
 * (posted), even when no layout pass comes: a layout requested from a RecyclerView's scroll
 * callbacks stops at the RecyclerView. A view with no size yet waits for its layout.
 */
@JvmName("doOnLayout")
fun <T : View> T.runWhenLayoutReady(action: (T) -> Unit) {
    // Both dimensions must be non-zero. A view laid out at zero width or height waits for a later
    // layout instead.
    if (width > 0 && height > 0) {
        post { action(this) }
    } else {
        doOnLayout {
            @Suppress("UNCHECKED_CAST")
            action(it as T)
        }
    }
}
