/*
 * Handles new reads among random-walk items by dropping those items and refilling. Dropping
 * happens only while the current page holds more than one item: each item is removed from the
 * recommend cache and the page, then the list is rebuilt. Random walks and recommends are then
 * reloaded, and the list is rebuilt again.
 */
package app.calritia.viewmodelsupport

import app.config.Logger
import com.zentevia.calritia.model.ProgramItemPageResource
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun portraitRandomWalkReadChanged(vm: PortraitItemPageViewModel, items: List<ProgramItemPageResource>) {
    vm.pendingPlayPosition = null
    if ((vm.currentPage?.third?.size ?: 0) > 1) {
        // Iterates over a copy of items while removing from the page list.
        for (resource in items.toList()) {
            Logger.logDebugWithLabel("removeRandomWalk: ${resource.program?.title}", PortraitItemPageViewModel.TAG)
            vm.recommendCache.remove(resource.program?.key)
            vm.currentPage?.third?.remove(resource)
        }
        vm.buildDisplayList()
    }

    vm.loadRandomWalks()
    vm.loadDisplayRecommends()
    vm.buildDisplayList()
}

/** portraitRandomWalkReadChanged as a launch block, for TabScrollRunnable. */
class PortraitRandomWalkReadChanged(
    private val vm: PortraitItemPageViewModel,
    private val items: List<ProgramItemPageResource>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope it is given.
     */
    override suspend fun invoke(scope: CoroutineScope) = portraitRandomWalkReadChanged(vm, items)
}
