/*
 * Holds the app's launch and session state as LiveData that other classes read and write, such as
 * the client configuration, service status, token, screen state and login status. A token status
 * listener is registered for the model's whole lifetime, and loadMainData starts the launch.
 */
package com.zentevia.calritia.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calritia.viewmodelsupport.MainDataLoader
import auth.LoginStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import state.ScreenState

import com.zentevia.calritia.api.model.ClientConfiguration

import repository.MiscRepository

import auth.TokenStatusManager

import status.ServiceStatus

import app.calritia.viewmodelsupport.MainTokenStatusListener

@HiltViewModel
class MainViewModel @Inject constructor(val repository: MiscRepository): ViewModel() {
    val clientConfig = MutableLiveData<ClientConfiguration?>()
    /**
     * Starts as null rather than false, so observers first see that no load has set it.
     */
    val loading = MutableLiveData<Boolean?>(null)
    val status = MutableLiveData<ServiceStatus>()
    val token = MutableLiveData<String>()
    @JvmField val screenState = MutableLiveData<ScreenState>()
    @JvmField val loginStatusLiveData = MutableLiveData<LoginStatus>()
    /** A link the app was opened with (intent data); RootFragment routes it. */
    @JvmField val deepLink = MutableLiveData<String?>()
    @JvmField val refreshLogin = MutableLiveData<Boolean>()
    val resetNav = MutableLiveData<Boolean?>()

    init {
        TokenStatusManager.register(this, MainTokenStatusListener(this))
    }

    /**
     * Starts the launch: the Launch state makes ScreenStateHandler load the client configuration,
     * which MainDataLoader waits for.
     */
    fun loadMainData() {
        // viewModelScope starts the loader at once when this is called on the main thread, so it
        // runs up to its first suspension before screenState becomes Launch.
        viewModelScope.launch { MainDataLoader(this@MainViewModel).load() }
        screenState.value = ScreenState.Launch
    }

    override fun onCleared() {
        // Pairs with the registration in init.
        TokenStatusManager.unregister(this)
    }
}
