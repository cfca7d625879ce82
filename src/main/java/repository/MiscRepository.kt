package repository

import javax.inject.Inject
import javax.inject.Singleton

/** The client configuration and other app-wide settings of the API. */
@Singleton
class MiscRepository @Inject constructor(val api: RepositoryApi)
