/*
 * Measures frame rate by re-posting itself to the Choreographer every frame. It counts frames
 * until at least one second of System.nanoTime has passed, then reports the rate to fpsCallback
 * and opens a new window. start seeds that window; stop removes the pending callback.
 */
package com.zentevia.asiaplayplayerkit.util

import android.view.Choreographer

class FpsMonitor : Choreographer.FrameCallback {

    private val choreographer = Choreographer.getInstance()

    var fpsCallback: ((Double) -> Unit)? = null

    private var frameCount = 0
    private var lastFrameTime = 0L

    override fun doFrame(frameTimeNanos: Long) {
        frameCount++
        val currentFrameTime = System.nanoTime()
        val elapsedTime = currentFrameTime - lastFrameTime

        if (elapsedTime >= ONE_SECOND_IN_NANOS) {
            // Elapsed time is converted to seconds as a double, so 62 frames over 1.03 s reports
            // about 60.2.
            val fps = (frameCount / (elapsedTime / 1_000_000_000.0))
            fpsCallback?.invoke(fps)

            frameCount = 0
            lastFrameTime = currentFrameTime
        }

        choreographer.postFrameCallback(this)
    }

    fun start() {
        frameCount = 0
        lastFrameTime = System.nanoTime()
        choreographer.postFrameCallback(this)
    }

    fun stop() {
        choreographer.removeFrameCallback(this)
    }

    companion object {
        private const val ONE_SECOND_IN_NANOS = 1_000_000_000L
    }
}
