package repository

import api.ApiResult
import api.ChannelApi
import api.MiscApi
import com.zentevia.calritia.api.model.Channel
import com.zentevia.calritia.api.model.ClientConfiguration
import com.zentevia.calritia.api.model.Program
import javax.inject.Inject
import javax.inject.Singleton
import network2.ServiceFactory

/**
 * The API calls the repositories hand out as `api`: each runs its Retrofit call on the calling
 * thread (callers are on an IO dispatcher) and unwraps the answer into an ApiResult.
 */
@Singleton
class RepositoryApi @Inject constructor(private val serviceFactory: ServiceFactory) {
    private val miscApi: MiscApi by lazy { serviceFactory.createService(MiscApi::class.java) }
    private val channelApi: ChannelApi by lazy { serviceFactory.createService(ChannelApi::class.java) }

    fun fetchClientConfig(): ApiResult<ClientConfiguration> =
        ApiResult.execute(miscApi.getClientConfiguration())

    /** One program by key (the item page's main program). */
    fun getMainProgram(programKey: String): ApiResult<Program> =
        ApiResult.execute(channelApi.getProgramInfo(programKey))

    /** One channel by handle. */
    fun getChannel(handle: String): ApiResult<Channel> =
        ApiResult.execute(channelApi.getChannelInfo(handle))
}
