/*
 * Loads the first page of program summaries for every key concurrently, attaches media info to the
 * records and returns a map from key to PagerSnapshot. Each key gets its own async child in the
 * caller's scope, and the results are awaited in key order. An error on any key fails the whole
 * load. Duplicate keys give one map entry, and the later key wins.
 */
package com.zentevia.calritia.viewmodel

import android.os.SystemClock
import android.util.Log
import java.io.IOException
import app.config.Logger
import com.zentevia.vcms.model3.CPMediaInfo
import injection.SeedHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.zentevia.calritia.model.ProgramSummaryResource
import util.isEligible

class PageProgramListLoader(private val model: HomeViewModel, private val keys: List<String>) {

    suspend fun load(scope: CoroutineScope): Map<String, HomeViewModel.PagerSnapshot> {
        return keys.map { key ->
            scope.async {
                var startTime = SystemClock.uptimeMillis()

                // Page 0 is always requested. An error result is rethrown, either as its own
                // throwable or as an IOException built from its message.
                val firstPage = model.homeRepository.searchApi.searchProgramSummaries(key, 0, SeedHolder.seed)
                    .also { result -> result.error?.let { throw it.throwable ?: IOException(it.message) } }.data

                if (model.loadOnStart && Logger.debugEnabled) {
                    Log.v(
                        Logger.TAG,
                        "HomeViewModel : " + "initializePageProgramListByKeyList obtainHomeList spend " + (SystemClock.uptimeMillis() - startTime)
                    )
                }

                // A missing page is treated as zero total and no records, so that key still gets a
                // snapshot.
                val total = firstPage?.totalCount ?: 0
                val records = firstPage?.records ?: emptyList()
                // Only records that pass isEligible are sent for media info, but every record
                // still becomes a resource below.
                val videoIds = records.filter { isEligible(it) }

                val mediaInfo = if(videoIds.isNotEmpty()) {
                    // The timer is reset so the next log covers only the media info fetch.
                    startTime = SystemClock.uptimeMillis()
                    val key = model.sessionStore.getToken() ?: ""
                    val mediaInfoList = model.userRepository.fetchMediaInfo(key, videoIds)
                    if (model.loadOnStart) {
                        Logger.logVerboseLazy("HomeViewModel") {
                            "initializePageProgramListByKeyList ${model.sessionStore.getToken() ?: ""} obtainMediaInfoListByProgramSummary spend " +
                                    (SystemClock.uptimeMillis() - startTime) + " for " + videoIds.size
                        }
                    }
                    mediaInfoList
                } else {
                    emptyMap<String, CPMediaInfo>()
                }

                // The Triple holds page 0, a last-page flag (also true when no data came back) and
                // the mutable list of resources.
                val data = records.map {
                    ProgramSummaryResource().apply {
                        this.program = it
                        // A record gets null media info if it has no videoId or if its id is
                        // missing from the map.
                        this.mediaInfo = it.videoId?.let { id -> mediaInfo[id] }
                    }
                }.let { bindings ->
                    Triple(
                        0,
                        firstPage == null || firstPage.isLast,
                        bindings.toMutableList()
                    )
                }

                Pair(key, HomeViewModel.PagerSnapshot(total, data))
            }
        }.map { it.await() }.associateTo(HashMap<String, HomeViewModel.PagerSnapshot>()) { it.first to it.second }
    }
}
