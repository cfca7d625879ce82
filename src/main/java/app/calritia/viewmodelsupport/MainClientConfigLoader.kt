/*
 * Fetches the client config on the IO dispatcher, logs the success flag, data and error details
 * when debug logging is on, and posts the data to the view model's clientConfig LiveData.
 */
package app.calritia.viewmodelsupport

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.config.Logger
import com.zentevia.calritia.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainClientConfigLoader(
    private val viewModel: MainViewModel
) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            val result = viewModel.repository.api.fetchClientConfig()
            // Safe calls make each error part print null when the result has no error.
            val printMessage = ("success=" + result.success + ", "
                + "\ndata =" + result.data
                + ", "
                + "\nresult.error?.throwable= " + result.error?.throwable
                + " "
                + "\nresult.error?.throwable?.message = " + result.error?.throwable?.message
                + " \n"
                + "error code=" + result.error?.code
                + ", error message=" + result.error?.message)
            // The data is posted whether or not the fetch succeeded, and postValue suits this IO
            // thread.
            if (Logger.debugEnabled) Log.d(Logger.TAG, "MainViewModel : $printMessage")
            (viewModel.clientConfig as MutableLiveData<Any?>).postValue(result.data)
        }
    }
}
