package app.calritia.viewmodelsupport

import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel

class LandscapeLabelReadLoader(
    private val viewModel: LandscapeItemPageViewModel,
    private val labelIndex: Int,
    private val readCount: Int
) {
    suspend fun load() {
        // A missing label or list counts as size 0, which always triggers a load.
        val pendingLabel = viewModel.labelItems.value?.getOrNull(labelIndex)?.third
        val pendingSize = pendingLabel?.size ?: 0
        // Load more once fewer than 10 items of the label are left unread.
        if (pendingSize - readCount < 10 && !viewModel.pendingLoad) {
            viewModel.pendingLoad = true
            try {
                viewModel.loadLabelResources()
                viewModel.prepareDisplayList()
            } finally {
                viewModel.pendingLoad = false
            }
        }
    }
}
