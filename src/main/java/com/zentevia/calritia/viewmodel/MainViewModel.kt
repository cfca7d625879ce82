package com.zentevia.calritia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2

import com.zentevia.calritia.api.model.ClientConfiguration

import repository.MiscRepository

import auth.TokenStatusManager

import status.ServiceStatus

import app.calritia.viewmodelsupport.MainTokenStatusListener

class MainViewModel(private val miscRepository: MiscRepository): ViewModel() {
    val clientConfiguration = f0_2<ClientConfiguration>()
    /**
     * Starts as null rather than false, so the initial state can be told apart from an explicit
     * false.
     */
    val loading = f0_2<Boolean?>(null)
    val status = f0_2<ServiceStatus>()
    val token = f0_2<String>()
    init {
        // Registration lasts until onCleared unregisters this instance.
        TokenStatusManager.register(this, MainTokenStatusListener(this))
    }

    override fun onCleared() {
        TokenStatusManager.unregister(this)
    }
}
