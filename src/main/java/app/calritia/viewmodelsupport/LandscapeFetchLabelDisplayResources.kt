/*
 * Starts loading the label page for the given label inside a new coroutine scope, which returns
 * only once that load has finished.
 */
package app.calritia.viewmodelsupport

import com.zentevia.calritia.api.model.LabelInfo
import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun landscapeFetchLabelDisplayResources(vm: LandscapeItemPageViewModel, labelInfo: LabelInfo) =
    coroutineScope {
        launch {
            LandscapeItemPageViewModel.loadLabelPage(vm, labelInfo)
        }
    }
