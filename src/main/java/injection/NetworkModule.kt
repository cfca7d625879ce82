/*
 * Provides the process-wide ServiceFactory, built from the hosts ApiConfig resolves. The factory
 * is given a StoredTokenProvider that logs in at the config's token host.
 */
package injection

import android.app.Application
import app.config.UserTokenStore
import com.zentevia.calritia.BuildConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import javax.inject.Singleton
import network2.ApiConfig
import network2.ApiServiceFactory
import network2.ServiceFactory
import network2.StoredTokenProvider
import preferences.AppProfile

/**
 * The app's API services: one ApiServiceFactory for the process, pointed at the hosts ApiConfig
 * reads from the settings, with the stored access token in the Bearer header.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    @Provides
    @Singleton
    fun serviceFactory(application: Application, self: Provider<ServiceFactory>): ServiceFactory {
        // The config is read once, when the singleton is first built, so a changed environment
        // choice only applies in a new process.
        val config = ApiConfig.fromSettings()
        // The factory's own Provider is passed to the token provider, which calls get only when it
        // needs the auth service. That lets the two refer to each other without a construction
        // cycle.
        return ApiServiceFactory(
            config,
            AppProfile,
            StoredTokenProvider(UserTokenStore(application), self, config.authBaseUrl),
            AppProfile,
            BuildConfig.DEBUG
        )
    }
}
