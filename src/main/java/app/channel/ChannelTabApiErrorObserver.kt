/*
 * Collects the view model's API error stream for one channel tab. It logs each error with the tab
 * type and reveals the tab's error layout. Only a hidden layout is changed.
 * ChannelTabLoadingObserver hides the layout again when a load starts.
 */
package app.channel

import androidx.core.view.isVisible
import api.ApiError
import app.config.Logger as AnalyticsLogger
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelTabApiErrorObserver(
    private val fragment: ChannelTabFragment
) {
    suspend fun observe(): Unit = with(fragment) {
        viewModel.apiErrorFlow.collect(ChannelTabApiErrorCollector(fragment))
    }

    internal class ChannelTabApiErrorCollector(
        private val fragment: ChannelTabFragment
    ) : FlowCollector<ApiError>  {
        override suspend fun emit(value: ApiError) = fragment.onApiError(value)

        private fun ChannelTabFragment.onApiError(apiError: ApiError) {
            AnalyticsLogger.logDebug("ChannelTab($tabType): onApiError: $apiError")

            if (!binding.apiError.root.isVisible) {
                binding.apiError.root.isVisible = true
            }
        }
    }
}
