/*
 * Passes an API error to the channel view model by emitting it on that model's error flow.
 */
package channel.coroutines

import api.ApiError
import com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel

suspend fun channelViewSendOnApiErrorCoroutine(
    viewModel                       : ChannelViewModel,
    apiError                        : ApiError,
) {
    viewModel.apiErrorFlow.emit(apiError)
}
