package com.zentevia.calritia.media

import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar

/**
 * onScrubMove receives only the position; the other two callbacks also get the time bar.
 */
class FLDefaultTimeBar : DefaultTimeBar {

    interface ScrubListener {
        fun onScrubStart(timeBar: TimeBar?)
        fun onScrubStop(timeBar: TimeBar?, position: Int)
        fun onScrubMove(position: Int)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        hideScrubber(false)
    }
}
