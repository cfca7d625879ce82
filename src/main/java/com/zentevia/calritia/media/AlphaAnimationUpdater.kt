/*
 * Forwards each animated value of a float ValueAnimator to a ViewAlphaSetter callback.
 */
package com.zentevia.calritia.media

import android.animation.ValueAnimator
import android.view.View

/**
 * 透明度动画值处理器
 */
internal class AlphaAnimationUpdater(private val callback: ViewAlphaSetter) :
    (View, ValueAnimator) -> Unit {

    override fun invoke(view: View, animator: ValueAnimator) {
        // Non-Float animated values throw ClassCastException here.
        val alpha = animator.animatedValue as Float
        callback.invoke(alpha)
    }
}
