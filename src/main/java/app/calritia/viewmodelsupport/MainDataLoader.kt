/*
 * Waits on the IO dispatcher until each LiveData in a list has a value, then logs the values. The
 * list holds only clientConfig, so load suspends until that config is posted.
 */
package app.calritia.viewmodelsupport

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.config.Logger
import com.zentevia.calritia.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class MainDataLoader(
    private val viewModel: MainViewModel
) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            val deferredResults = listOf(viewModel.clientConfig).map { liveData ->
                async {
                    awaitValue(liveData)
                }
            }
            val resultList = deferredResults.awaitAll()
            Logger.logDebugWithLabel("resultList = $resultList", "MainViewModel")
        }
    }

    /**
     * A non-null current value returns at once. Otherwise the call suspends until asFlow emits,
     * and first() stops collecting after that value.
     */
    private suspend fun awaitValue(liveData: LiveData<*>): Any? {
        return if (liveData.value != null) {
            liveData.value
        } else {
            liveData.asFlow().first()
        }
    }
}
