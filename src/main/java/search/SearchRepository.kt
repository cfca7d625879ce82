package search

import javax.inject.Inject
import javax.inject.Singleton
import repository.RepositoryApi

/** The hashtag page's program lists. */
@Singleton
class SearchRepository @Inject constructor(val api: RepositoryApi)
