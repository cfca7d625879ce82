/*
 * Stores the given list as the tab's complete program list, replacing any earlier one, then emits
 * the tab paired with the stored list on the videos flow.
 */
package channel.coroutines

import app.channel.ChannelTab
import com.zentevia.calritia.api.model.ProgramSummary
import com.zentevia.calritia.fragment.channel.viewmodel.ChannelTabViewModel
import app.config.Logger

suspend fun sendTabVideosChangedCoroutine(
    viewModel                       : ChannelTabViewModel,
    tab                             : ChannelTab,
    result                          : ArrayList<ProgramSummary>,
) {
    viewModel.videosByTab[tab.name] = result
    Logger.logDebug("ChannelTab(${tab.name}): sendTabVideosChanged: ${tab.name}: ${viewModel.videosByTab[tab.name]}")
    viewModel.videosFlow.emit(Pair(tab, viewModel.videosByTab[tab.name]))
}
