/*
 * loadChannel runs on viewModelScope: it sends a loading-on update, fetches the channel on the IO
 * dispatcher, hands on the result or the error, and sends loading-off. Each update is its own
 * coroutine, built from a ChannelLoadingUpdate or ChannelValueUpdate object with this ViewModel.
 * TokenPairConsumer receives the login-status changes from TokenStatusManager between init and
 * onCleared.
 */
package com.zentevia.calritia.fragment.channel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiError
import app.config.Logger
import auth.TokenStatusManager
import channel.coroutines.ChannelLoadingUpdate
import channel.coroutines.ChannelValueUpdate
import channel.coroutines.TokenPairConsumer
import channel.coroutines.channelViewSendOnApiErrorCoroutine
import com.zentevia.calritia.api.model.Channel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ProgramRepository

/**
 * The channel page's channel: loads it by handle and tells its loading state, the channel and the
 * API errors. A Refresh of the login status asks the page to reload (isNeedReload).
 */
@HiltViewModel
class ChannelViewModel @Inject constructor(val repository: ProgramRepository) : ViewModel() {
    /** The channel shown; null until it loads, and while a reload runs. */
    @JvmField val _channel = MutableLiveData<Channel?>()
    @JvmField val _isChannelLoading = MutableLiveData<Boolean>()
    @JvmField val _isNeedReload = MutableLiveData<Boolean>()

    /**
     * The same LiveData object as _channel under another name, so observers of either see the same
     * values.
     */
    @JvmField val channelLiveData: MutableLiveData<Channel?> = _channel
    val isChannelLoading: LiveData<Boolean> get() = _isChannelLoading
    val isNeedReload: LiveData<Boolean> get() = _isNeedReload

    /** The error of the last load, kept for a page whose view starts collecting after it came. */
    val apiErrorFlow = MutableSharedFlow<ApiError>(replay = 1)

    /**
     * channel and currentChannel both read the LiveData's current value once; neither observes.
     */
    val channel: Channel? get() = _channel.value

    fun currentChannel(): Channel? = _channel.value

    /** Loads the channel of the handle; a page opened without a handle has none to load. */
    fun load(handle: String?) {
        // A null handle starts nothing: the channel, the loading state and the kept error stay as
        // they are.
        if (handle != null) {
            loadChannel(handle)
        }
    }

    /** Fetches the channel: on success it becomes the channel, else its error goes to apiErrorFlow. */
    fun loadChannel(handle: String) {
        Logger.logDebug("ChannelViewModel: loadChannel: $handle")
        // Clears the kept error first, so a page collecting during this load does not get the
        // previous load's error.
        apiErrorFlow.resetReplayCache()
        viewModelScope.launch {
            launchUpdate(ChannelLoadingUpdate(this@ChannelViewModel, true, null))
            // Only the repository call runs on IO; the rest of the coroutine stays on
            // viewModelScope's main dispatcher.
            val result = withContext(Dispatchers.IO) { repository.api.getChannel(handle) }
            val data = result.data
            val error = result.error
            // data wins when both are set; a result with neither sends nothing but the two loading
            // updates.
            if (data != null) {
                launchUpdate(ChannelValueUpdate(this@ChannelViewModel, data, null))
            } else if (error != null) {
                channelViewSendOnApiErrorCoroutine(this@ChannelViewModel, error)
            }
            // Sent after both outcomes, so once the fetch returns the loading state goes back to
            // false, whether it succeeded or failed.
            launchUpdate(ChannelLoadingUpdate(this@ChannelViewModel, false, null))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchUpdate(update: Any) {
        // The update object itself is the coroutine body, launched as a separate child of
        // viewModelScope.
        viewModelScope.launch(block = update as suspend CoroutineScope.() -> Unit)
    }

    init {
        // Paired with the unregister call in onCleared.
        TokenStatusManager.register(this, TokenPairConsumer(this))
    }

    override fun onCleared() {
        TokenStatusManager.unregister(this)
    }
}
