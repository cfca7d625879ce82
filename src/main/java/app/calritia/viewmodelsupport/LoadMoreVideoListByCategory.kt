/*
 * Loads the next page of programs for one category and appends it to what that category already
 * holds. Paging state for each key sits in vm.categoryPrograms as a triple of last page number,
 * last-page flag and accumulated items. The fetch runs on the IO dispatcher, and media info is
 * looked up for the eligible records. Afterwards the home category list is rebuilt from every
 * category's pages, and refreshingStatus is cleared on every path that returns or throws.
 */
package app.calritia.viewmodelsupport

import app.config.Logger
import com.zentevia.calritia.api.model.ProgramSummary
import com.zentevia.calritia.api.model.ProgramSummaryResult
import com.zentevia.calritia.model.ProgramSummaryResource
import com.zentevia.calritia.viewmodel.HomeViewModel
import injection.SeedHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.isEligible

internal suspend fun loadMoreVideoListByCategory(
    vm: HomeViewModel,
    categoryKey: String
) {
    vm.refreshingStatus.value = true

    val pager = vm.categoryPrograms[categoryKey]
    // A category with no pager yet starts at page -1, so the first request is for page 0.
    val (lastPageNo, lastIsLast, lastItems) = if (pager != null) {
        Triple(pager.first, pager.second, pager.third)
    } else {
        Triple(-1, false, mutableListOf<ProgramSummaryResource>())
    }

    // Once a category has reported its last page, nothing more is requested, and the refresh flag
    // is simply cleared.
    if (lastIsLast) {
        vm.refreshingStatus.postValue(false)
        return
    }

    Logger.logVerboseWithLabel(
        "loadMoreVideoListByCategory labelPagers[$categoryKey] " +
            "on page[${lastPageNo + 1}] ", "HomeViewModel"
    )

    try {
        withContext(Dispatchers.IO) {
            val page = lastPageNo + 1
            // The second argument is page * 20, so page 0 passes 0 and page 1 passes 20.
            val result = vm.homeRepository.api.search(categoryKey, page * 20, SeedHolder.seed).data as ProgramSummaryResult?
            if (result == null) {
                // A null result leaves the stored pager unchanged, but the category items are
                // still rebuilt below.
                return@withContext null
            }

            val records: List<ProgramSummary> = result.records?.filter { isEligible(it) } ?: emptyList()
            // With no token, an empty user id is sent to the media info lookup.
            val userId = vm.sessionStore.getToken() ?: ""
            val mediaInfoMap = if (records.isNotEmpty()) {
                vm.userRepository.fetchMediaInfo(userId, records)
            } else {
                emptyMap()
            }

            // Previously loaded items followed by every record of the new page
            val all = mutableListOf<ProgramSummaryResource>().apply {
                addAll(lastItems)
                if (result.records != null) {
                    addAll(
                        result.records!!.map { r ->
                            ProgramSummaryResource(
                                program = r,
                                mediaInfo = mediaInfoMap[r.videoId]
                            )
                        }
                    )
                }
            }

            // The new page number and last-page flag replace the old ones together with the
            // combined list.
            Triple(page, result.isLast, all)
        }?.let {
            vm.categoryPrograms[categoryKey] = it
        }
    } catch (e: Throwable) {
        vm.refreshingStatus.postValue(false)
        throw e
    }

    val postSize = vm.categoryPrograms[categoryKey]?.third?.size ?: 0
    Logger.logVerboseWithLabel(
        "loadMoreVideoListByCategory labelPagers[$categoryKey]= $postSize", "HomeViewModel"
    )

    val categories = vm.categories.value ?: emptyList()
    // Items are rebuilt from all categories, not only this one.
    val nextItems = HomeViewModel.buildCategoryItems(vm, categories, vm.categoryPrograms).toMutableList()
    vm.categoryItems.postValue(nextItems)

    vm.refreshingStatus.postValue(false)
}
