/*
 * Collects loading states tagged with a tab and applies only those for this fragment's tab.
 * Emissions for other tabs are ignored. A starting load hides the error layout. During the initial
 * shimmer nothing else changes. Otherwise the empty state and the load-more footer are refreshed.
 */
package app.channel

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.config.Logger as AnalyticsLogger
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelTabLoadingObserver(
    private val fragment: ChannelTabFragment
) {
    suspend fun observe(): Unit = with(fragment) {
        viewModel.loadingFlow.collect(ChannelTabLoadingCollector(fragment))
    }

    internal class ChannelTabLoadingCollector(
        private val fragment: ChannelTabFragment
    ) : FlowCollector<Pair<ChannelTab, Boolean>> {
        override suspend fun emit(value: Pair<ChannelTab, Boolean>) =
            fragment.onLoadingState(value)

        private fun ChannelTabFragment.onLoadingState(pair: Pair<ChannelTab, Boolean>) {
            AnalyticsLogger.logDebug("ChannelTab($tabType): onLoadingState: ${pair.first.name}:  ${pair.second}")
            if (tabType == pair.first) {
                val loading = pair.second

                AnalyticsLogger.logDebug("ChannelTab($tabType): setContentLoading: $loading")

                if (loading) {
                    if (!binding.apiError.root.isGone) {
                        binding.apiError.root.isVisible = false
                    }
                }

                // While the first shimmer is active, the footer and empty state are left as they
                // are. ChannelTabVideosObserver calls updateLoading(false) when videos arrive.
                if (activeShimmer != null && initialLoading) {
                    //wait
                } else {
                    binding.emptyState.root.isVisible =
                        viewModel.videosByTab[tabType.name].isNullOrEmpty()

                    // A missing entry counts as having no more pages. For example, hasMore true
                    // with loading true shows only the spinner, while hasMore false hides the
                    // spinner and shows the end message whatever the loading state.
                    val hasMore = viewModel.hasMoreByTab[tabType.name] ?: false
                    binding.loadMoreFooter.progressBar.isVisible = hasMore && loading
                    binding.loadMoreFooter.messageText.isVisible = !hasMore
                }
            }
        }
    }
}
