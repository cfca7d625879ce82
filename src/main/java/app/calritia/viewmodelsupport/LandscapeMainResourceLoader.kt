package app.calritia.viewmodelsupport

import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel

class LandscapeMainResourceLoader(
    private val viewModel: LandscapeItemPageViewModel,
    private val resourceId: String,
    private val index: Int
) {
    suspend fun load() {
        viewModel.selectedLabel = resourceId

        val mediaPlayer = viewModel.mediaPlayer
        if (mediaPlayer.state.seekSecond != index) {
            mediaPlayer.state = mediaPlayer.state.copy(seekSecond = index)
        }

        // Label and index are updated even when a load is already running; only the fetch is
        // skipped.
        if (viewModel.pendingLoad) return

        // The flag is cleared only if all three steps return; an exception leaves it set and
        // blocks later loads.
        viewModel.pendingLoad = true
        viewModel.loadMainProgram(resourceId, index)
        viewModel.loadLabelResources()
        viewModel.prepareDisplayList()
        viewModel.pendingLoad = false
    }
}
