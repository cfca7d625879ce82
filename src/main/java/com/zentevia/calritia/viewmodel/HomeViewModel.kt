package com.zentevia.calritia.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calritia.viewmodelsupport.BiConsumerAdapter
import app.calritia.viewmodelsupport.loadMoreVideoListByCategory
import app.config.Logger
import auth.LoginStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.zentevia.calritia.api.model.Category
import com.zentevia.calritia.model.ProgramSummaryResource

import repository.MediaRepository

import auth.TokenStatusManager

import network.SessionStore

import data.HomeRepository

import app.calritia.viewmodelsupport.HomeTokenStatusListener

/**
 * Registers itself with TokenStatusManager on creation and unregisters in onCleared, so each
 * instance is registered for exactly its own lifetime.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(val homeRepository: HomeRepository, val userRepository: MediaRepository, val sessionStore: SessionStore): ViewModel() {

    @JvmField var indexRanges: Map<Int, Pair<Int, Int>>? = null
    val loadOnStart = true
    @JvmField val categories = MutableLiveData<List<Category>>()
    /**
     * Keyed by category key; each Triple holds the page index, the Boolean used as the category
     * flag in categoryItems, and the programs loaded so far.
     */
    var categoryPrograms = HashMap<String, Triple<Int, Boolean, List<ProgramSummaryResource>>>()
    var pageIndexes = mapOf<String, Int>()
    @JvmField val selectedCategory = MutableLiveData<Category>()
    /** True while the last load failed: the fragment shows the API error view (retry is a pull). */
    @JvmField val loadingStatus = MutableLiveData<Boolean>(false)
    val loading = loadingStatus
    val categoryItems = MutableLiveData<List<Triple<Category, Boolean, List<ProgramSummaryResource>>>>()
    /** True while a load runs (the whole home, or a category's next page). */
    @JvmField val refreshingStatus = MutableLiveData<Boolean>()
    val refreshing = refreshingStatus
    @JvmField var selectedIndex = -1
    /** Set when the home must be loaded again (nothing shown yet, or a new token): the fragment reloads. */
    @JvmField val networkErrorStatus = MutableLiveData<Boolean>()
    val networkError = networkErrorStatus
    /** Each category's key to its tab position, for the analytics of the home's lists. */
    var categoryPositions: Map<String, Int> = emptyMap()

    class PagerSnapshot(val page: Int, val data: Triple<Int, Boolean, List<ProgramSummaryResource>>)

    /** The status that marks the home for a reload (case 1 of HomeTokenStatusListener): a new token. */
    object StatusSwitchMap {
        @JvmField
        val `$SwitchMap$auth$LoginStatus` = IntArray(LoginStatus.values().size).also {
            it[LoginStatus.Login.ordinal] = 1
        }
    }

    /**
     * Loads the home from the start: the categories (their tabs), then the first page of every
     * category with its media info. A failed call raises loadingStatus (the error view).
     */
    fun loadData() {
        refreshingStatus.value = true
        loadingStatus.value = false
        viewModelScope.launch {
            val categoryList = withContext(Dispatchers.IO) { CategoryFetcher(this@HomeViewModel).invoke() }
            if (categoryList == null) {
                loadingStatus.value = true
                refreshingStatus.value = false
                return@launch
            }
            categoryPositions = categoryList.withIndex().mapNotNull { (i, c) -> c.key?.let { it to i } }.toMap()
            val keys = ArrayList(categoryList.mapNotNull { it.key })
            val startTime = SystemClock.uptimeMillis()
            // A failed category page fails the load as a failed category list does.
            val snapshots = runCatching { PageResourceInfoLoader(this@HomeViewModel, keys).load() }.getOrElse {
                loadingStatus.value = true
                refreshingStatus.value = false
                return@launch
            }
            Logger.logVerboseLazy("HomeViewModel", InitPageListSpendLogger(startTime, keys, categoryList))
            val programs = HashMap<String, Triple<Int, Boolean, List<ProgramSummaryResource>>>()
            val pages = HashMap<String, Int>()
            snapshots.forEach(BiConsumerAdapter(ResourceInfoCollector(programs, pages)))
            categoryPrograms = programs
            pageIndexes = pages
            categories.value = categoryList
            categoryItems.value = buildCategoryItems(this@HomeViewModel, categoryList, categoryPrograms)
            refreshingStatus.value = false
        }
    }

    /** Appends the category's next page to its list, unless its last page is already there. */
    fun loadMore(categoryKey: String) {
        viewModelScope.launch { loadMoreVideoListByCategory(this@HomeViewModel, categoryKey) }
    }

    companion object {

        /**
         * Builds one entry per category in source order. A category with no entry in
         * modelCategoryPrograms still appears, with false and an empty list.
         */
        fun buildCategoryItems(model: HomeViewModel, source: List<Category>, modelCategoryPrograms: HashMap<String, Triple<Int, Boolean, List<ProgramSummaryResource>>>): ArrayList<Triple<Category, Boolean, List<ProgramSummaryResource>>> {
            val list = ArrayList<Triple<Category, Boolean, List<ProgramSummaryResource>>>()
            source.map { category ->
                val programSources = arrayListOf<ProgramSummaryResource>()
                // Copies into a fresh list so the returned items do not share a list object with
                // modelCategoryPrograms.
                programSources.addAll(modelCategoryPrograms[category.key]?.third ?: arrayListOf())
                list.add(
                    Triple(
                        category,
                        modelCategoryPrograms[category.key]?.second ?: false,
                        programSources
                    )
                )
            }
            return list
        }
    }

    init {
        // Paired with the unregister call in onCleared.
        TokenStatusManager.register(this, HomeTokenStatusListener(this))
    }

    override fun onCleared() {
        TokenStatusManager.unregister(this)
    }
}
