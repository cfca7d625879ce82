package app.calritia.viewmodelsupport

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel

/**
 * Loads the main program and its recommends, then random walks, rebuilding the display list after
 * each stage so the first content shows early.
 */
internal suspend fun portraitObtainMainResource(vm: PortraitItemPageViewModel, videoId: String, playlistCount: Int?) {
    vm.searchKeyword = videoId
    vm.pendingFilter = playlistCount
    PortraitItemPageViewModel.loadMainProgram(vm, videoId)
    PortraitItemPageViewModel.loadDisplayRecommends(vm)
    vm.buildDisplayList()
    PortraitItemPageViewModel.loadRandomWalks(vm)
    PortraitItemPageViewModel.loadDisplayRecommends(vm)
    vm.buildDisplayList()
}
