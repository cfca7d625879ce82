/*
 * Coordinator behavior that slides a child view down and back during vertical nested scrolls.
 * Layout records how far the child must move; each pre-scroll flips a two-value state by scroll
 * direction and, only on a real change, cancels any running animation, notifies listeners and
 * animates translationY. The state field keeps repeated scroll events in one direction from
 * restarting the animation.
 */
package com.zentevia.calritia.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import app.config.FadeAnimatorListener
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

/**
 * 滑动动画处理器
 */
class TransparentViewOnScrollBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    interface OnScrollStateListener {
        fun onToggle()
    }

    private var hiddenOffset = 0
    @JvmField var animator: ViewPropertyAnimator? = null
    /**
     * Insertion-ordered and duplicate-free, so each listener is told once per toggle, in the order
     * it was added.
     */
    private val listeners = LinkedHashSet<OnScrollStateListener>()

    private val showDuration = 225
    private val hideDuration = 175

    private val shownState = 1
    private val hiddenState = 2
    /**
     * Starts as hiddenState, so a negative dy does nothing until a positive dy has run once.
     */
    private var currentState = hiddenState

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // For example, a 120 px child with a 16 px bottom margin is moved down 136 px by a
        // positive scroll.
        hiddenOffset = child.height + (child.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        // False lets the CoordinatorLayout lay the child out as usual.
        return false
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Positive dy slides the child down by hiddenOffset; negative dy returns it to zero.
        // Nothing is written to consumed, so the scrolling view still gets the whole scroll.
        if (dy > 0) {
            if (currentState != shownState) {
                if (animator != null) {
                    // Cancelling first lets the new animation start from the child's current
                    // translation.
                    animator!!.cancel()
                    child.clearAnimation()
                }

                currentState = shownState
                for (l in listeners) {
                    l.onToggle()
                }

                val y: Float = hiddenOffset.toFloat()
                val d = hideDuration
                val i = FastOutLinearInInterpolator()
                animator = child.animate()
                    .translationY(y)
                    .setInterpolator(i)
                    .setDuration(d.toLong())
                    .setListener(FadeAnimatorListener(
                        child,
                        this as TransparentViewOnScrollBehavior<View>
                    ))
            }
        } else if (dy < 0) {
            if (currentState != hiddenState) {
                if (animator != null) {
                    animator!!.cancel()
                    child.clearAnimation()
                }

                currentState = hiddenState
                for (l in listeners) {
                    l.onToggle()
                }

                val y = 0f
                val d = showDuration
                val i = LinearOutSlowInInterpolator()
                animator = child.animate()
                    .translationY(y)
                    .setInterpolator(i)
                    .setDuration(d.toLong())
                    .setListener(FadeAnimatorListener(
                        child,
                        this as TransparentViewOnScrollBehavior<View>
                    ))
            }
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V, directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean {
        // Only a purely vertical scroll is accepted; if other axes are set too, no pre-scroll
        // events arrive.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
}
