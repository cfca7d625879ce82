/*
 * Loads more recommends for a resource once reading gets close to the end of its cached list, and
 * rebuilds the display list only when that load reports success.
 */
package app.calritia.viewmodelsupport

import com.zentevia.calritia.model.ProgramItemPageResource
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun portraitRecommendResourceReadChanged(
    vm: PortraitItemPageViewModel,
    resource: ProgramItemPageResource?,
    readIdx: Int
) {
    vm.pendingPlayPosition = null
    val itemCount = vm.recommendCache[resource?.program?.key]?.third?.size ?: 0
    // With 30 cached items, readIdx 25 leaves 5, so more are loaded, while readIdx 15 leaves 15
    // and returns early.
    if (itemCount - readIdx >= 10) {
        return
    }

    if (PortraitItemPageViewModel.loadRecommends(vm, resource, false)) {
        vm.buildDisplayList()
    }
}

/** portraitRecommendResourceReadChanged as a launch block, for ProgramRandomWalkTask. */
class PortraitRecommendResourceReadChanged(
    private val vm: PortraitItemPageViewModel,
    private val resource: ProgramItemPageResource?,
    private val readIdx: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = portraitRecommendResourceReadChanged(vm, resource, readIdx)
}
