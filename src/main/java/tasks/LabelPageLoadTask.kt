/*
 * Wraps a label-page read report as a suspend block, so an action can launch it in a coroutine
 * scope.
 */
package tasks

import app.calritia.viewmodelsupport.LandscapeLabelReadLoader
import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * A label page of the landscape item page was read up to readCount: its next page loads when few
 * are left (LandscapeLabelReadLoader), as a launch block for ItemPageActions.
 */
class LabelPageLoadTask(
    private val viewModel: LandscapeItemPageViewModel,
    private val labelIndex: Int,
    private val readCount: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each call builds a new loader from the values captured here, so the task keeps no state
     * between runs.
     */
    override suspend fun invoke(scope: CoroutineScope) = LandscapeLabelReadLoader(viewModel, labelIndex, readCount).load()
}
