package view.extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.sequences.SequenceScope

// The view itself first, then all of its descendants depth-first
val View.allViews: Sequence<View>
    get() = sequence { allViewsCoroutine(this@allViews) }

/**
 * Recursive yield keeps traversal lazy; a caller that stops early never visits the remaining
 * subtrees. Deep hierarchies recurse once per level.
 */
private suspend fun SequenceScope<View>.allViewsCoroutine(view: View) {
    yield(view)
    if (view is ViewGroup) {
        view.children.forEach { child ->
            allViewsCoroutine(child)
        }
    }
}
