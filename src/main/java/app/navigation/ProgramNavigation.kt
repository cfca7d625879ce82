/*
 * An extension on NavController, seen from Java as ProgramNavigation.navigateTo, that picks the
 * navigation action from the program's direction.
 */
@file:JvmName("ProgramNavigation")

package app.navigation

import androidx.navigation.NavController
import com.zentevia.calritia.api.model.ProgramDirection
import com.zentevia.calritia.api.model.ProgramSummary
import injection.ProgramDetailAction
import injection.ProgramPlayAction

/**
 * Opens the program's item page by its direction: a portrait program the play page (the vertical
 * pager), a landscape one the detail page, playing from the given position. A program without a key
 * opens nothing.
 */
fun NavController.navigateTo(summary: ProgramSummary, position: Int) {
    val key = summary.key ?: return
    when (summary.showDirection) {
        // Both actions receive the key and the position unchanged.
        ProgramDirection.PORTRAIT -> navigate(ProgramPlayAction(key, position))
        ProgramDirection.LANDSCAPE -> navigate(ProgramDetailAction(key, position))
    }
}
