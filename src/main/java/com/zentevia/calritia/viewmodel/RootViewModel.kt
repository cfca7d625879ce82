/*
 * Hilt view model that resolves a deep-linked program or channel by id and exposes the result
 * through LiveData. Each lookup runs in viewModelScope, so it is cancelled when the view model is
 * cleared. The work is done by helpers that receive this view model.
 */
package com.zentevia.calritia.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calritia.viewmodelsupport.RootResourceByIdLoader
import app.calritia.viewmodelsupport.rootObtainChannelById
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.zentevia.calritia.api.model.Channel
import com.zentevia.calritia.api.model.Program
import repository.ProgramRepository
import repository.ResourceRepository

@HiltViewModel
class RootViewModel @Inject constructor(
    val itemPageRepository: ResourceRepository,
    val channelRepository: ProgramRepository
) : ViewModel() {
    /**
     * Both start empty; loadResourceById and obtainChannelById post the program or channel a deep
     * link names (null when it can't be had).
     */
    val programs = MutableLiveData<Program?>()
    val channels = MutableLiveData<Channel?>()

    fun loadResourceById(resourceId: String) {
        // Each call launches its own coroutine. Repeated calls are not deduplicated, and each
        // result is posted to programs.
        viewModelScope.launch { RootResourceByIdLoader(this@RootViewModel, resourceId).load() }
    }

    fun obtainChannelById(handle: String) {
        viewModelScope.launch { rootObtainChannelById(this@RootViewModel, handle) }
    }
}
