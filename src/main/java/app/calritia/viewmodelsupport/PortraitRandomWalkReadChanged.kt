package app.calritia.viewmodelsupport

import app.config.Logger
import com.zentevia.calritia.model.ProgramItemPageResource
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel

internal suspend fun portraitRandomWalkReadChanged(vm: PortraitItemPageViewModel, items: List<ProgramItemPageResource>) {
    vm.pendingFilter = null
    // Removal only runs when the current page holds more than one item.
    if ((vm.currentPage?.third?.size ?: 0) > 1) {
        // Iterates a copy so removals cannot disturb iteration if items aliases the page list.
        for (resource in items.toList()) {
            Logger.logDebugWithLabel("removeRandomWalk: ${resource.program?.title}", PortraitItemPageViewModel.TAG)
            vm.recommendCache.remove(resource.program?.key)
            vm.currentPage?.third?.remove(resource)
        }
        vm.buildDisplayList()
    }

    PortraitItemPageViewModel.loadRandomWalks(vm)
    PortraitItemPageViewModel.loadDisplayRecommends(vm)
    vm.buildDisplayList()
}
