/*
 * Records whether a tab is loading in the view model's per-tab map, then emits the tab paired with
 * that stored value on the loading flow.
 */
package channel.coroutines

import app.channel.ChannelTab
import com.zentevia.calritia.fragment.channel.viewmodel.ChannelTabViewModel
import app.config.Logger

suspend fun sendLoadingStateCoroutine(
    viewModel                     : ChannelTabViewModel,
    tab                           : ChannelTab,
    loading                       : Boolean,
) {
    viewModel.loadingByTab[tab.name] = loading
    Logger.logDebug("ChannelTab(${tab.name}): sendLoadingState: ${tab.name}: ${viewModel.loadingByTab[tab.name]}")
    viewModel.loadingFlow.emit(Pair(tab, viewModel.loadingByTab[tab.name] ?: false))
}
