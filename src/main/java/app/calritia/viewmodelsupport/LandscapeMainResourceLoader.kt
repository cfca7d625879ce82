/*
 * Sets the selected label and seeks the media player to the given index, then loads the main
 * program, label resources and display list, unless a load is already pending.
 */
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

        // Returning here still updates label and seek position, while the running load keeps the
        // resourceId it started with.
        if (viewModel.pendingLoad) return

        // The flag is cleared once the three steps finish, whether they return or throw.
        viewModel.pendingLoad = true
        try {
            viewModel.loadMainProgram(resourceId, index)
            viewModel.loadLabelResources()
            viewModel.prepareDisplayList()
        } finally {
            viewModel.pendingLoad = false
        }
    }
}
