/*
 * Collects per-tab video lists and skips lists for other tabs and null lists. Each remaining list
 * replaces the tab adapter's items and the whole list is redrawn. If the initial shimmer is still
 * active when a list arrives, updateLoading(false) is called first.
 */
package app.channel

import app.config.Logger as AnalyticsLogger
import com.zentevia.calritia.api.model.ProgramSummary
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelTabVideosObserver(
    private val fragment: ChannelTabFragment
) {
    suspend fun observe(): Unit = with(fragment) {
        viewModel.videosFlow.collect(ChannelTabVideosCollector(fragment))
    }

    internal class ChannelTabVideosCollector(
        private val fragment: ChannelTabFragment
    ) : FlowCollector<Pair<ChannelTab, ArrayList<ProgramSummary>?>> {
        override suspend fun emit(value: Pair<ChannelTab, ArrayList<ProgramSummary>?>) =
            fragment.onTabVideosChanged(value)

        private fun ChannelTabFragment.onTabVideosChanged(pair: Pair<ChannelTab, ArrayList<ProgramSummary>?>) {
            AnalyticsLogger.logDebug("ChannelTab($tabType): onTabVideosChanged: ${pair.first.name}:  ${pair.second}")

            // 確認是同一個 ChannelTab
            if (tabType == pair.first) {
                val videos: ArrayList<ProgramSummary>? = pair.second

                AnalyticsLogger.logDebug("ChannelTab($tabType): setRecyclerViewData: $videos")

                // videos 不為空的時候
                if (videos != null) {
                    // An empty but non-null list also ends the initial loading and clears the
                    // adapter.
                    if (activeShimmer != null && initialLoading) {
                        updateLoading(false)
                    }

                    adapter.run {
                        items = videos
                        // The item list is replaced outright rather than compared with the old
                        // one, so the whole data set is reported as changed.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
