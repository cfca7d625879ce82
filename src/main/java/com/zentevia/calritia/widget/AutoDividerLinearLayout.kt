/*
 * Collects the VISIBLE children in index order in onDraw and centres the divider drawable in the
 * gap between each neighbouring pair. Nothing is cached between draws, so a redraw through
 * updateDividers is all that a visibility change needs.
 */
package com.zentevia.calritia.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A horizontal or vertical LinearLayout that draws its divider drawable (android:divider) only
 * between children that are shown: a child that is GONE or INVISIBLE gets no divider beside it.
 * LinearLayout's middle dividers leave the room between the children that are not GONE.
 * updateDividers() redraws them after children changed their visibility.
 */
class AutoDividerLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // the dividers are drawn here, between the shown children only
        setWillNotDraw(false)
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    fun updateDividers() {
        invalidate()
    }

    /** The same as updateDividers. */
    fun refreshDividers() = updateDividers()

    override fun onDraw(canvas: Canvas) {
        // With no drawable set nothing is drawn; with fewer than two shown children the loop below
        // does not run either.
        val divider = dividerDrawable ?: return
        val shown = (0 until childCount).map { getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        for (i in 1 until shown.size) {
            val previous = shown[i - 1]
            val next = shown[i]
            if (orientation == HORIZONTAL) {
                // A drawable with no intrinsic width still gets 1 pixel. Example: previous.right
                // 100, next.left 120 and width 4 give left (220 - 4) / 2 = 108, so the divider
                // spans 108 to 112 in the middle of the gap.
                val width = divider.intrinsicWidth.coerceAtLeast(1)
                val left = (previous.right + next.left - width) / 2
                // A drawable without an intrinsic height fills the inner height less
                // dividerPadding on both sides; top then centres it in the full height.
                val dividerHeight = divider.intrinsicHeight.takeIf { it > 0 } ?: (height - paddingTop - paddingBottom - 2 * dividerPadding)
                val top = (height - dividerHeight) / 2
                divider.setBounds(left, top, left + width, top + dividerHeight)
            } else {
                val height = divider.intrinsicHeight.coerceAtLeast(1)
                // The vertical case mirrors the horizontal one: the divider is centred between
                // previous.bottom and next.top.
                val top = (previous.bottom + next.top - height) / 2
                val dividerWidth = divider.intrinsicWidth.takeIf { it > 0 } ?: (width - paddingLeft - paddingRight - 2 * dividerPadding)
                val left = (width - dividerWidth) / 2
                divider.setBounds(left, top, left + dividerWidth, top + height)
            }
            divider.draw(canvas)
        }
    }
}
