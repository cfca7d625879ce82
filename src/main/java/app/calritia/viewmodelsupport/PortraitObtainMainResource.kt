package app.calritia.viewmodelsupport

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel

/**
 * Loads the main program and its recommends, then random walks, rebuilding the display list after
 * each stage so the first content shows early.
 */
internal suspend fun portraitObtainMainResource(vm: PortraitItemPageViewModel, videoId: String, playlistCount: Int?) {
    vm.searchKeyword = videoId
    vm.pendingFilter = playlistCount
    vm.loadMainProgram(videoId)
    vm.loadDisplayRecommends()
    vm.buildDisplayList()
    vm.loadRandomWalks()
    vm.loadDisplayRecommends()
    vm.buildDisplayList()
}
