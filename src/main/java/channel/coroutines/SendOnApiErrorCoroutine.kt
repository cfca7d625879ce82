/*
 * Emits an API error on the channel tab view model's error flow.
 */
package channel.coroutines

import api.ApiError
import com.zentevia.calritia.fragment.channel.viewmodel.ChannelTabViewModel

suspend fun sendOnApiErrorCoroutine(
    viewModel                     : ChannelTabViewModel,
    apiError                      : ApiError,
) {
    viewModel.apiErrorFlow.emit(apiError)
}
