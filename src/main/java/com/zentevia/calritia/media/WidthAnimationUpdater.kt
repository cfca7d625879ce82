/*
 * Writes each integer animator value into a view's layout width.
 */
package com.zentevia.calritia.media

import android.animation.ValueAnimator
import android.view.View

/**
 * 宽度动画值处理器
 */
internal object WidthAnimationUpdater : (View, ValueAnimator) -> Unit {

    override fun invoke(view: View, animator: ValueAnimator) {
        val params = view.layoutParams
        params.width = animator.animatedValue as Int
        // Without it the new width is not measured and laid out.
        view.requestLayout()
    }
}
