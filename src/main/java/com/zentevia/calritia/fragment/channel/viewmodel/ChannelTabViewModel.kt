/*
 * loadTab checks the per-tab maps, then launches a coroutine that sends the loading state and
 * calls ObtainChannelVideosCoroutine with this ViewModel, the tab and the next page. Results and
 * loading states go out on shared flows tagged with their ChannelTab, so one set of flows serves
 * every tab. reload clears one tab's paging state and then loads as loadTab does.
 */
package com.zentevia.calritia.fragment.channel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiError
import app.channel.ChannelTab
import app.config.Logger
import channel.coroutines.ObtainChannelVideosCoroutine
import channel.coroutines.sendLoadingStateCoroutine
import com.zentevia.calritia.api.model.ProgramSummary
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import repository.ProgramRepository

/**
 * The programs of a channel tab, page by page. The maps hold each tab's state under the tab's name:
 * its programs so far, whether more pages are to come, whether a page is loading and the last page
 * loaded (a missing entry: nothing loaded, more to come, not loading).
 */
@HiltViewModel
class ChannelTabViewModel @Inject constructor(val repository: ProgramRepository) : ViewModel() {
    @JvmField var videosByTab: MutableMap<String, ArrayList<ProgramSummary>> = HashMap()
    @JvmField var hasMoreByTab: MutableMap<String, Boolean> = HashMap()
    @JvmField var loadingByTab: MutableMap<String, Boolean> = HashMap()
    @JvmField var offsetByTab: MutableMap<String, Int> = HashMap()

    // Each keeps its last value (the error: of the last load), for a tab whose view starts
    // collecting after it came.
    val videosFlow = MutableSharedFlow<Pair<ChannelTab, ArrayList<ProgramSummary>?>>(replay = 1)
    val loadingFlow = MutableSharedFlow<Pair<ChannelTab, Boolean>>(replay = 1)
    val apiErrorFlow = MutableSharedFlow<ApiError>(replay = 1)

    /**
     * Loads the tab's next page of the channel's programs. Unless force is set, nothing is loaded
     * while a page is loading or after the last page.
     */
    fun loadTab(tab: ChannelTab, channelId: String, force: Boolean) {
        val key = tab.name
        // A missing entry counts as not loading and as having more, so a new tab always loads;
        // force skips both checks.
        if (!force && (loadingByTab[key] == true || hasMoreByTab[key] == false)) {
            Logger.logDebug("ChannelTab($key): loadTab skipped: loading ${loadingByTab[key]}, hasMore ${hasMoreByTab[key]}")
            return
        }
        // offsetByTab holds the last page loaded: with no entry the page is -1 + 1 = 0, and after
        // page 2 it is 3.
        val page = (offsetByTab[key] ?: -1) + 1
        // Drops the error kept for replay, so a view that starts collecting during this load does
        // not get the previous load's error.
        apiErrorFlow.resetReplayCache()
        viewModelScope.launch {
            // The loading state goes out inside the coroutine, right before the fetch.
            sendLoadingStateCoroutine(this@ChannelTabViewModel, tab, true)
            with(ObtainChannelVideosCoroutine) {
                obtainChannelVideos(tab, this@ChannelTabViewModel, channelId, page)
            }
        }
    }

    /** Loads the tab again from its first page, which replaces its programs. */
    fun reload(tab: ChannelTab, channelId: String, force: Boolean) {
        // loadingByTab is kept, so without force a reload while the tab loads is skipped; with
        // force a second load runs.
        offsetByTab.remove(tab.name)
        hasMoreByTab.remove(tab.name)
        loadTab(tab, channelId, force)
    }
}
