package data

import javax.inject.Inject
import javax.inject.Singleton
import repository.RepositoryApi
import search.SearchApi

/** The home page's categories and their program lists. */
@Singleton
class HomeRepository @Inject constructor(val api: RepositoryApi, val searchApi: SearchApi)
