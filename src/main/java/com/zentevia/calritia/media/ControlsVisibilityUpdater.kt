/*
 * Moves the controls view to the watchMoreRange offset for the player UI state: the hidden offset
 * in normal mode, the shown offset in full screen.
 */
package com.zentevia.calritia.media

import com.zentevia.calritia.media.PlayerUIStateHolder.PlayerUIState

/**
 * 控制项显隐状态更新器
 */
internal class ControlsVisibilityUpdater(private val controller: FLPlayerUIController) :
    (PlayerUIState) -> Unit {

    override fun invoke(state: PlayerUIState) {
        val range = controller.watchMoreRange
        // No controls view means no change.
        val view = range.controlsView ?: return
        val offset: Int = when (state) {
            PlayerUIState.NORMAL -> range.hiddenOffset
            PlayerUIState.FULL_SCREEN -> range.shownOffset
        }
        controller.setControlsOffset(view, offset)
    }
}
