/*
 * Keeps the home catalogue calls apart from RepositoryApi, with its own ChannelApi service created
 * on first use. Unlike RepositoryApi.search, it takes a page number and turns it into an offset
 * itself.
 */
package search

import api.ApiResult
import api.ChannelApi
import com.zentevia.calritia.api.model.CategoriesCollection
import com.zentevia.calritia.api.model.ProgramSummaryResult
import javax.inject.Inject
import javax.inject.Singleton
import network2.ServiceFactory

/**
 * The home page's catalogue calls: the categories, and a category's programs a page (of
 * PAGE_SIZE) at a time in the order the seed gives. Like RepositoryApi, each call runs on the
 * calling thread.
 */
@Singleton
class SearchApi @Inject constructor(private val serviceFactory: ServiceFactory) {
    private val channelApi: ChannelApi by lazy { serviceFactory.createService(ChannelApi::class.java) }

    fun fetchCategories(): ApiResult<CategoriesCollection> =
        ApiResult.execute(channelApi.getCategories())

    /**
     * Example: page 3 asks for 20 programs from offset 60.
     */
    fun searchProgramSummaries(categoryKey: String, page: Int, seed: Int): ApiResult<ProgramSummaryResult> =
        ApiResult.execute(channelApi.getHomePrograms(categoryKey, page * PAGE_SIZE, PAGE_SIZE, seed))

    companion object {
        // Equal to RepositoryApi.PAGE_SIZE but a separate constant; changing one leaves the other
        // as it is.
        const val PAGE_SIZE = 20
    }
}
