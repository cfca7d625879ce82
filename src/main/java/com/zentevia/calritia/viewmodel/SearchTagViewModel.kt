package com.zentevia.calritia.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.TokenManager
import app.calritia.viewmodelsupport.SearchTagTokenListener
import app.calritia.viewmodelsupport.SearchTagVideoListLoader
import com.zentevia.calritia.model.ProgramSummaryResource
import repository.TagRepository
import paging.ProgramPageState
import paging.TagSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import search.SearchRepository

class SearchTagViewModel(val searchRepository: SearchRepository,
                         val tagRepository: TagRepository,
                         val tagSource: TagSource) : ViewModel() {
    var pageIndex = 0

    override fun onCleared() {
        viewModelScope.cancel()
    }

    // Job backing coroutineScope, cancelled in onCleared
    private val viewModelScope = Job()
    /**
     * Work runs on the main dispatcher and stops when onCleared cancels the backing Job.
     */
    private val coroutineScope = kotlinx.coroutines.CoroutineScope(viewModelScope + Dispatchers.Main)

    val isLoading = MutableLiveData<Boolean>()
    val keyword = MutableLiveData<String>()
    val loadState = MutableLiveData<ProgramPageState>()
    val hasMore = MutableLiveData<Boolean>()
    val programs = MutableLiveData<List<ProgramSummaryResource>>()
    val pageNumber = MutableLiveData<Int>(0)
    val isEmpty = MutableLiveData<Boolean>(false)



    /**
     * Calls made while a load is in progress are dropped, so at most one page load runs at a time;
     * a null keyword is stored as "".
     */
    fun loadPage(page:Int, keyword:String?) {
        if (loadState.value != ProgramPageState.LOADING) {
            this.keyword.value = keyword?:""
            // LOADING is set before launching so that a second call arriving before the coroutine
            // starts is already rejected.
            loadState.value = ProgramPageState.LOADING

            coroutineScope.launch(block = SearchTagVideoListLoader(page, this@SearchTagViewModel))
        }
    }

    init {
        // Registered at construction, so a token change can trigger work on this model for its
        // whole life.
        TokenManager.addTokenListener(this, SearchTagTokenListener(this))
    }
}
