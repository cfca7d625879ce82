package repository

import javax.inject.Inject
import javax.inject.Singleton

/** Programs and channels: a program, its recommendations, random walks and label pages; channels. */
@Singleton
class ProgramRepository @Inject constructor(@JvmField val api: RepositoryApi)
