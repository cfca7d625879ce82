/*
 * Puts two Retrofit services behind methods that each build one service call and hand it to
 * ApiResult.execute. The list methods page by offset with the fixed PAGE_SIZE, except channel
 * programs, whose limit the caller gives. Enum arguments travel as their name, so renaming a
 * LabelType or ProgramDirection constant changes the request. The two search overloads differ in
 * their arguments: the category one takes a seed, the hashtag one does not.
 */
package repository

import api.ApiResult
import api.ChannelApi
import api.MiscApi
import com.zentevia.calritia.api.model.Channel
import com.zentevia.calritia.api.model.ClientConfiguration
import com.zentevia.calritia.api.model.LabelType
import com.zentevia.calritia.api.model.Program
import com.zentevia.calritia.api.model.ProgramDirection
import com.zentevia.calritia.api.model.ProgramResult
import com.zentevia.calritia.api.model.ProgramSummaryResult
import javax.inject.Inject
import javax.inject.Singleton
import network2.ServiceFactory

/**
 * The API calls the repositories hand out as `api`: each runs its Retrofit call on the calling
 * thread (callers are on an IO dispatcher) and unwraps the answer into an ApiResult.
 */
@Singleton
class RepositoryApi @Inject constructor(private val serviceFactory: ServiceFactory) {
    /**
     * Each service is created only when one of its methods is first called, and is reused after
     * that.
     */
    private val miscApi: MiscApi by lazy { serviceFactory.createService(MiscApi::class.java) }
    /**
     * Serves every method here except fetchClientConfig.
     */
    private val channelApi: ChannelApi by lazy { serviceFactory.createService(ChannelApi::class.java) }

    /**
     * The only call to the misc service, and it takes no paging arguments.
     */
    fun fetchClientConfig(): ApiResult<ClientConfiguration> =
        ApiResult.execute(miscApi.getClientConfiguration())

    /** One program by key (the item page's main program). */
    fun getMainProgram(programKey: String): ApiResult<Program> =
        ApiResult.execute(channelApi.getProgramInfo(programKey))

    /** One channel by handle. */
    fun getChannel(handle: String): ApiResult<Channel> =
        ApiResult.execute(channelApi.getChannelInfo(handle))

    /** A page of a home category's programs, from offset, in the order the seed gives. */
    fun search(categoryKey: String, offset: Int, seed: Int): ApiResult<ProgramSummaryResult> =
        ApiResult.execute(channelApi.getHomePrograms(categoryKey, offset, PAGE_SIZE, seed))

    /** A page of the programs under a hashtag, from offset. */
    fun search(offset: Int, hashtag: String): ApiResult<ProgramSummaryResult> =
        ApiResult.execute(channelApi.searchProgramsByHashtag(hashtag, offset, PAGE_SIZE))

    /** A page of the programs recommended with a program, from offset, in the order the seed gives. */
    fun getRecommends(programKey: String, offset: Int, seed: Int): ApiResult<ProgramResult> =
        ApiResult.execute(channelApi.getRecommendPrograms(programKey, offset, PAGE_SIZE, seed))

    /** A page of random programs to go on with after a program, from offset. */
    fun getRandomWalks(programKey: String, offset: Int, seed: Int): ApiResult<ProgramResult> =
        ApiResult.execute(channelApi.getRandomPrograms(programKey, offset, PAGE_SIZE, seed))

    /** A page of the programs under a label, from offset. */
    fun getLabelResource(labelType: LabelType, value: String, offset: Int): ApiResult<ProgramSummaryResult> =
        ApiResult.execute(channelApi.searchProgramsByLabel(labelType.name, value, offset, PAGE_SIZE))

    /** A page of a channel's programs of one direction. */
    fun getChannelPrograms(channelId: String, direction: ProgramDirection, offset: Int, limit: Int): ApiResult<ProgramSummaryResult> =
        ApiResult.execute(channelApi.getChannelPrograms(channelId, direction.name, offset, limit))

    /**
     * Example: page 2 starts at offset 40 and asks for 20 programs, so offsets must grow in steps
     * of 20 for pages not to overlap.
     */
    companion object {
        /** The page size of the lists; callers page by offset = page x PAGE_SIZE. */
        const val PAGE_SIZE = 20
    }
}
