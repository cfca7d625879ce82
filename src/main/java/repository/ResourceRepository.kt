package repository

import javax.inject.Inject
import javax.inject.Singleton

/** The programs shown on the item pages. */
@Singleton
class ResourceRepository @Inject constructor(@JvmField val api: RepositoryApi)
