package com.zentevia.calritia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.d0_2
import androidx.lifecycle.f0_2

import com.zentevia.calritia.api.model.Category
import com.zentevia.calritia.model.ProgramSummaryResource

import repository.UserRepository

import auth.TokenStatusManager

import network.SessionStore

import data.HomeRepository

import app.calritia.viewmodelsupport.HomeTokenStatusListener

/**
 * Registers itself with TokenStatusManager on creation and unregisters in onCleared, so each
 * instance is registered for exactly its own lifetime.
 */
class HomeViewModel(val homeRepository: HomeRepository, val userRepository: UserRepository, val sessionStore: SessionStore): ViewModel() {

    lateinit var indexRanges: Map<Int, Pair<Int, Int>>
    val loadOnStart = true
    val categories = f0_2<List<Category>>()
    /**
     * Keyed by category key; each Triple holds the page index, the Boolean used as the category
     * flag in categoryItems, and the programs loaded so far.
     */
    var categoryPrograms = HashMap<String, Triple<Int, Boolean, List<ProgramSummaryResource>>>()
    var pageIndexes = mapOf<String, Int>()
    val selectedCategory = f0_2<Category>()
    private val loadingStatus = f0_2<Boolean>(false)
    val loading = loadingStatus
    val categoryItems = d0_2<List<Triple<Category, Boolean, List<ProgramSummaryResource>>>>()
    private val refreshingStatus = f0_2<Boolean>()
    val refreshing = refreshingStatus
    var selectedIndex = -1
    private val networkErrorStatus = f0_2<Boolean>()
    val networkError = networkErrorStatus

    class PagerSnapshot(val page: Int, val data: Triple<Int, Boolean, List<ProgramSummaryResource>>)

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
