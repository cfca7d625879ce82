/*
 * Collects the view model's API error stream and, for each error, hides the channel app bar and
 * reveals the error layout. observe suspends for as long as collection runs, so it is started from
 * the coroutine launched in the lifecycle observer's create handling.
 */
package app.channel

import androidx.core.view.isVisible
import api.ApiError
import com.zentevia.calritia.fragment.channel.ChannelFragment
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelFragmentErrorObserver(
    private val fragment: ChannelFragment
) {
    suspend fun observe(): Unit = with(fragment) {
        viewModel.apiErrorFlow.collect(ChannelFragmentErrorCollector(fragment))
    }

    internal class ChannelFragmentErrorCollector(
        private val fragment: ChannelFragment
    ) : FlowCollector<ApiError> {
        override suspend fun emit(value: ApiError) = fragment.onErrorChanged(value)

        private fun ChannelFragment.onErrorChanged(value: ApiError): Unit = binding.apiError.run {
            binding.appBar.isVisible = false
            // Checking first means a repeated error leaves an already shown layout alone.
            if (!root.isVisible) {
                root.isVisible = true
            }
        }
    }
}
