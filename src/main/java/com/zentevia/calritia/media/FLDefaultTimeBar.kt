package com.zentevia.calritia.media

import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.b_2

/**
 * onScrubStop receives only the final position; the other two callbacks also get the time bar.
 */
class FLDefaultTimeBar : b_2 {

    interface ScrubListener {
        fun onScrubStart(timeBar: b_2)
        fun onScrubMove(timeBar: b_2, position: Int)
        fun onScrubStop(position: Int)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        d(false)
    }
}
