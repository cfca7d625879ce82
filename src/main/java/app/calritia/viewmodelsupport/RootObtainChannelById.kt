/*
 * Fetches one channel by id on the IO dispatcher and posts it to vm.channels.
 */
package app.calritia.viewmodelsupport

import com.zentevia.calritia.api.model.Channel
import com.zentevia.calritia.viewmodel.RootViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun rootObtainChannelById(vm: RootViewModel, channelId: String) {
    withContext(Dispatchers.IO) {
        val resp = vm.channelRepository.api.getChannel(channelId)
        // A failed response posts null, replacing any channel shown before.
        val data = if (resp.success) {
            resp.data as Channel?
        } else {
            null
        }
        vm.channels.postValue(data)
    }
}
