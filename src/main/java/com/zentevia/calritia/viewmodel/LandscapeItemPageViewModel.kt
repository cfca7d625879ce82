/*
 * Loads a program's landscape page in three steps that share this model's state. loadMainProgram
 * puts the program and its media info into programPage, or null on failure; loadLabelResources
 * fetches the next page of each of that program's labels into labelPages; prepareDisplayList turns
 * labelPages into labelItems. The order matters: label loading reads its labels from programPage,
 * and the display list reads labelPages. The steps live in the companion and take the model as an
 * argument, with instance wrappers, and a token status listener stays registered for the model's
 * lifetime.
 */
package com.zentevia.calritia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.zentevia.calritia.api.model.LabelInfo
import com.zentevia.calritia.api.model.LabelType
import com.zentevia.calritia.api.model.Program
import com.zentevia.calritia.api.model.ProgramSummary
import com.zentevia.calritia.api.model.ProgramSummaryResult
import com.zentevia.calritia.media.FLPlayerUIController
import com.zentevia.calritia.model.ProgramItemPageResource
import com.zentevia.calritia.model.ProgramSummaryResource

import auth.TokenStatusManager

import auth.LoginStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.MediaRepository
import repository.ProgramRepository

import network.SessionStore

import app.config.Logger

import app.calritia.viewmodelsupport.LabelResourceFetch
import app.calritia.viewmodelsupport.LandscapeMediaInfoLoader
import app.calritia.viewmodelsupport.LandscapeTokenStatusListener
import app.calritia.viewmodelsupport.MainProgramFetch
import app.calritia.viewmodelsupport.load

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

@HiltViewModel
class LandscapeItemPageViewModel @Inject constructor(@JvmField val programRepository: ProgramRepository, @JvmField val userRepository: MediaRepository, @JvmField val sessionStore: SessionStore):ViewModel() {

    companion object {
        @JvmField
        val logTag = LandscapeItemPageViewModel::class.simpleName
        @JvmStatic
        suspend fun loadMainProgram(y: LandscapeItemPageViewModel, programKey: String, initLabelId: Int?) {
            Logger.logDebug( "fetchMainProgram", logTag)
            val result = withContext(Dispatchers.IO) { MainProgramFetch(y, programKey).load() }
            // Each early exit here and below sets programPage to null. Observers get the same
            // signal whether the fetch failed, returned no program, or returned a program with no
            // videoId.
            if(!result.success){
                y.programPage.value = null
                return
            }
            val program = result.data as Program? ?: run {
                y.programPage.value = null
                return
            }

            if(program.videoId?.isNotEmpty() != true){
                y.programPage.value = null
                return
            }
            // The loader returns a map keyed by video id, so mediaInfo is null when the map has no
            // entry for this program's videoId.
            val mediaInfo = withContext(Dispatchers.IO) { LandscapeMediaInfoLoader(y, program).load() }[program.videoId]
            val programItemPage = ProgramItemPageResource(program, mediaInfo, initLabelId)
            y.programPage.value = programItemPage
        }

        @JvmStatic
        suspend fun loadLabelResources(y: LandscapeItemPageViewModel) {
            Logger.logDebug( "fetchLabelResources", logTag)
            val result = ArrayList<Deferred<Unit>>()
            // Needs loadMainProgram to have set programPage; with no program or no labels nothing
            // is fetched.
            val program = y.programPage.value?.program ?: return
            val labels = program.labelInfo
            if(labels.isNullOrEmpty()) return
            labels.forEach { label ->
                result.add(withContext(Dispatchers.IO) { async { loadLabelPage(y, label) } })
            }
            // wait until every label page has been loaded
            result.awaitAll()
        }

        @JvmStatic
        suspend fun loadLabelPage(y: LandscapeItemPageViewModel, label: LabelInfo) {
            val labelType = label.type ?: LabelType.HASH_TAG
            val value = label.value ?: ""
            val labelActivePager = y.labelPages[value]
            // The flag stored second is the isLast of the label's latest fetched page, so a label
            // whose last page is already held is not fetched again; an empty value is skipped too.
            val hasMore = labelActivePager?.second ?: false
            if (value.isEmpty() || hasMore) return

            // load current active pager index
            val currentPage = labelActivePager?.first ?: -1
            // With no stored pager this asks for page -1 + 1 = 0; a label that holds pages 0 to 2
            // asks for page 3.
            val newLabelPagerPage = currentPage + 1 // extend current page by 1
            Logger.logDebug("newLabelPagerPage: $newLabelPagerPage", logTag)

            val result = withContext(Dispatchers.IO) { LabelResourceFetch(y, labelType, value, newLabelPagerPage).load() }
            // On failure or null data the label's stored state is left as it was, so a later call
            // asks for the same page again.
            if (!result.success) return
            val programs = result.data as ProgramSummaryResult? ?: return
            val hasMoreNew = programs.isLast
            val totalCount = programs.totalCount
            val programSummaries = programs.records ?: arrayListOf()
            val programSummaryFilters = arrayListOf<ProgramSummary>()
            programSummaries.forEach { programSummary ->
                if (programSummary.key?.isNotEmpty() == true) programSummaryFilters.add(programSummary)
            }
            val resources = arrayListOf<ProgramSummaryResource>()
            programSummaryFilters.forEach { resources.add(ProgramSummaryResource(it)) }

            // 計算結果與既有的合併
            val pageItems = ArrayList<ProgramSummaryResource>()
            // Appends the new items after the held ones: a label holding 20 items that gets 10
            // more stores 30 under the new page number.
            pageItems.addAll(y.labelPages[value]?.third ?: arrayListOf<ProgramSummaryResource>())
            pageItems.addAll(resources)
            y.labelPages[value] = Triple(newLabelPagerPage, hasMoreNew, pageItems)
            // Stores the result's totalCount per label value, not a page index.
            y.labelPageIndexes[value] = totalCount
        }

        @JvmStatic
        fun prepareDisplayList(model: LandscapeItemPageViewModel) {
            Logger.logDebug( "prepareDisplayList", logTag)
            val list = arrayListOf<Triple<LabelInfo, Boolean, List<ProgramSummaryResource>>>()
            // Items follow the order of the program's labelInfo; with no programPage the list is
            // empty.
            val labels = model.programPage.value?.program?.labelInfo ?: arrayListOf()
            labels.forEach { label ->
                val value = label.value ?: ""
                val programSources = arrayListOf<ProgramSummaryResource>()
                programSources.addAll(model.labelPages[value]?.third ?: arrayListOf())
                list.add(Triple(label, model.labelPages[value]?.second ?: false, programSources))
            }
            model.labelItems.value = list
        }
    }

    // [program, media, label]
    val programPage = MutableLiveData<ProgramItemPageResource?>()
    @JvmField
    val labelPages = HashMap<String, Triple<Int, Boolean, List<ProgramSummaryResource>>>()
    @JvmField
    val labelItems = MutableLiveData<List<Triple<LabelInfo, Boolean, List<ProgramSummaryResource>>>>()
    @JvmField
    val labelPageIndexes = HashMap<String, Int>()
    @JvmField
    var pendingLoad = false
    var initialLoadDone = false
    var selectedLabel: String ?= null
    val mediaPlayer = FLPlayerUIController.ExpandStateHolder().apply { setExpanded(true); setExpandEnabled(true)}
    @JvmField
    var dirty = false
    @JvmField
    var active = true
    /** The login status that clears active (case 1 of LandscapeTokenStatusListener): a logout. */
    object StatusSwitchMap {
        @JvmField
        val `$SwitchMap$auth$LoginStatus` = IntArray(LoginStatus.values().size).also {
            it[LoginStatus.Logout.ordinal] = 1
        }
    }

    init {
        // Registered under this model and removed in onCleared, so the listener does not outlive
        // it.
        TokenStatusManager.register(this, LandscapeTokenStatusListener(this))
    }

    // The steps by the names the loaders (app.calritia.viewmodelsupport) call them
    suspend fun loadMainProgram(programKey: String, initLabelId: Int?) = loadMainProgram(this, programKey, initLabelId)

    suspend fun loadLabelResources() = loadLabelResources(this)

    fun prepareDisplayList() = prepareDisplayList(this)

    override fun onCleared() {
        TokenStatusManager.unregister(this)
    }

}
