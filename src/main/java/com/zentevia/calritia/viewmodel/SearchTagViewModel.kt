/*
 * View model that pages search results for a tag and exposes the keyword, load state, paging flags
 * and program list as LiveData. loadPage refuses to overlap with a running load by checking
 * loadState, then launches a loader on a private Main-dispatched scope and hands that loader this
 * view model. A token-status listener is registered at construction; onCleared unregisters it and
 * cancels the scope's Job.
 */
package com.zentevia.calritia.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.TokenStatusManager
import app.calritia.viewmodelsupport.SearchTagTokenListener
import app.calritia.viewmodelsupport.SearchTagVideoListLoader
import com.zentevia.calritia.model.ProgramSummaryResource
import repository.MediaRepository
import paging.ProgramPageState
import network.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import search.SearchRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SearchTagViewModel @Inject constructor(val searchRepository: SearchRepository,
                         @JvmField val tagRepository: MediaRepository,
                         @JvmField val tagSource: SessionStore) : ViewModel() {
    @JvmField
    var pageIndex = 0

    override fun onCleared() {
        TokenStatusManager.unregister(this)
        // Cancelling the Job cancels every coroutine launched through coroutineScope, including a
        // loader still in progress.
        viewModelScope.cancel()
    }

    // Job backing coroutineScope, cancelled in onCleared
    private val viewModelScope = Job()
    /**
     * On the Main dispatcher the loader starts on the main thread, where LiveData values can be
     * set directly.
     */
    private val coroutineScope = kotlinx.coroutines.CoroutineScope(viewModelScope + Dispatchers.Main)

    @JvmField
    val isLoading = MutableLiveData<Boolean>()
    @JvmField
    val keyword = MutableLiveData<String>()
    @JvmField
    val loadState = MutableLiveData<ProgramPageState>()
    @JvmField
    val hasMore = MutableLiveData<Boolean>()
    @JvmField
    val programs = MutableLiveData<List<ProgramSummaryResource>>()
    @JvmField
    val pageNumber = MutableLiveData<Int>(0)
    @JvmField
    val isEmpty = MutableLiveData<Boolean>(false)



    fun loadPage(page:Int, keyword:String?) {
        // A call made while the state is LOADING is dropped, not queued, even if its keyword
        // differs.
        if (loadState.value != ProgramPageState.LOADING) {
            // Setting value directly requires the main thread, and a null keyword is stored as an
            // empty string.
            this.keyword.value = keyword?:""
            loadState.value = ProgramPageState.LOADING

            coroutineScope.launch { SearchTagVideoListLoader(page, this@SearchTagViewModel).load() }
        }
    }

    init {
        // The init block comes after all property declarations, so the scope and LiveData fields
        // already exist when the listener is registered.
        TokenStatusManager.register(this, SearchTagTokenListener(this))
    }
}
