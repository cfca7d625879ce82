/*
 * Loads the main program for videoId, then recommends and the display list, then random walks,
 * recommends and the display list again.
 */
package app.calritia.viewmodelsupport

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel

internal suspend fun portraitObtainMainResource(vm: PortraitItemPageViewModel, videoId: String, playPosition: Int?) {
    vm.searchKeyword = videoId
    vm.pendingPlayPosition = playPosition
    vm.loadMainProgram(videoId)
    vm.loadDisplayRecommends()
    vm.buildDisplayList()
    vm.loadRandomWalks()
    vm.loadDisplayRecommends()
    vm.buildDisplayList()
}
