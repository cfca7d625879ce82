/*
 * Loads one page of a channel's programs for a tab and folds the result into the tab view model's
 * per-tab state. obtainChannelVideos runs the fetch on the IO dispatcher inside a one-shot flow
 * and hands the single result to ChannelVideosCollector. The collector appends the records to the
 * tab's list or replaces it, records the page and whether more remain, or reports an error. List,
 * error and loading updates are published through coroutines launched in the view model's scope,
 * so they run apart from this collector, and the tab's loading flag is set to false after either
 * outcome.
 */
package channel.coroutines

import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.channel.ChannelTab
import com.zentevia.calritia.api.model.ProgramDirection
import com.zentevia.calritia.api.model.ProgramSummary
import com.zentevia.calritia.api.model.ProgramSummaryResult
import com.zentevia.calritia.fragment.channel.viewmodel.ChannelTabViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.config.Logger

object ObtainChannelVideosCoroutine {


    /**
     * Handles the fetch result for one tab and page; the page is stored as the tab's offset only
     * when records arrive.
     */
    class ChannelVideosCollector(
      private val scope               : CoroutineScope,
      private val tab                 : ChannelTab,
      private val viewModel           : ChannelTabViewModel,
      private val page                : Int
    ) : FlowCollector<ApiResult<ProgramSummaryResult>> {
        override suspend fun emit(value: ApiResult<ProgramSummaryResult>) {
            // on result fetched
            value.data?.let { presetsResult ->
                presetsResult.records?.let { data ->
                    Logger.logDebug("ChannelTab(${tab.name}): apiResult data records: $data")

                    // Records are appended only when the tab already has a list and the response
                    // is not the first page; otherwise they replace it. For example, 20 stored
                    // plus 20 new gives 40, while a first-page response of 20 gives 20.
                    val combinedResult = if (viewModel.videosByTab[tab.name] != null && !presetsResult.isFirst) {
                        // Copying keeps the list currently stored for the tab unchanged until the
                        // merged list is published.
                        val combinedData = ArrayList(viewModel.videosByTab[tab.name]!!)

                        combinedData.addAll(data)
                        combinedData

                    } else {
                        ArrayList(data)
                    }
                    Logger.logDebug("ChannelTab(${tab.name}): combinedResult: $combinedResult")

                    // Storing and emitting happen in a separate launch, so videosByTab may still
                    // hold the old list when this emit returns.
                    viewModel.viewModelScope.launch {
                        sendTabVideosChangedCoroutine(viewModel, tab, combinedResult)
                    }

                    // Stores the page index just loaded, not the next one.
                    viewModel.offsetByTab[tab.name] = page

                } ?: run {
                    // With no records, an empty list is published only if the tab has nothing yet,
                    // so a later empty page keeps videos already shown.
                    if (viewModel.videosByTab[tab.name] == null) {
                        Logger.logDebug("ChannelTab(${tab.name}): totalCount == 0 and videos == null")

                        val nullProgramShorts = arrayListOf<ProgramSummary>()
                        viewModel.viewModelScope.launch {
                            sendTabVideosChangedCoroutine(viewModel, tab, nullProgramShorts)
                        }
                    }
                }

                // Set whenever data is present, even when records is null.
                viewModel.hasMoreByTab[tab.name] = !presetsResult.isLast

            } ?: run {
                // error
                value.error?.let { apiError ->
                    val code    = apiError.code     ?: ""
                    // A null code or message is logged as an empty string.
                    val message = apiError.message  ?: ""
                    Logger.logDebug("api Error: channel short: responseCode:${apiError.responseCode}, code:$code, message: $message")

                    viewModel.viewModelScope.launch {
                        sendOnApiErrorCoroutine(viewModel, apiError)
                    }
                } ?: run {
                    Logger.logDebug("ChannelTab(${tab.name}): error with no apiError object?")
                }
            }

            // done with loading
            Logger.logDebug("ChannelTab(${tab.name}): Video Loading done")
            // Runs after both the data branch and the error branch, including an error with no
            // ApiError.
            viewModel.viewModelScope.launch {
                sendLoadingStateCoroutine(viewModel, tab, false)
            }
        }
    }

    object ObtainChannelVideosFetchCoroutine {
        /**
         * Landscape pages hold 20 programs and portrait pages hold 21, and the offset is the page
         * times that size. For example, portrait page 2 requests offset 42 with limit 21.
         */
        suspend fun fetch(
            tab         : ChannelTab,
            viewModel   : ChannelTabViewModel,
            channelId   : String,
            page        : Int,

        ): ApiResult<ProgramSummaryResult> = when (tab) {
            ChannelTab.LANDSCAPE -> viewModel.repository.api.getChannelPrograms(
                channelId   = channelId,
                direction   = ProgramDirection.LANDSCAPE,
                offset      = page * 20,
                limit       = 20
            )
            ChannelTab.PORTRAIT -> viewModel.repository.api.getChannelPrograms(
                channelId   = channelId,
                direction   = ProgramDirection.PORTRAIT,
                offset      = page * 21,
                limit       = 21
            )
        }
    }

    /**
     * Suspends until the single result has been collected. flowOn moves only the fetch to
     * Dispatchers.IO, and the collector runs in the caller's context.
     */
    suspend fun CoroutineScope.obtainChannelVideos(
        tab             : ChannelTab,
        viewModel       : ChannelTabViewModel,
        channelId       : String,
        page            : Int,

    ) {
        flow {
            val result = ObtainChannelVideosFetchCoroutine.fetch(tab, viewModel, channelId, page)
            emit(result)
        }.flowOn(Dispatchers.IO)
            .collect(
                ChannelVideosCollector(
                    scope           = this,
                    tab             = tab,
                    viewModel       = viewModel,
                    page            = page
                )
            )
    }
}
