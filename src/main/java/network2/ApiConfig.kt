/*
 * Resolves the host URLs and client credentials the network layer uses. fromSettings takes an
 * environment, by default the saved one. For each host it uses a system property named by the
 * environment's prefix, else the environment's built-in value. The token and vcms hosts fall back
 * to the API host, and the credentials always come from BuildConfig.
 */
package network2

import app.config.AppServiceLocator
import com.zentevia.calritia.BuildConfig
import com.zentevia.calritia.engineer.EngineerViewModel
import environment.Environment

/**
 * Where the app's services live and the client credentials of the token service. Each host is that
 * of the backend environment saved on the engineer screen (PROD when none is saved), read from a
 * system property when one is set (runs and tests point the app at a local server that way), else
 * from BuildConfig (environment.Environment); the token and VCMS hosts are the API host unless set.
 */
class ApiConfig(
    val baseUrl: String,
    val authBaseUrl: String,
    val authUsername: String,
    val authPassword: String,
    /** The VCMS host: media info and the player's watch logs. */
    val vcmsBaseUrl: String
) {
    companion object {
        /** After an environment's settingPrefix: the system properties of its hosts. */
        const val BASE_URL_PROPERTY = "api.baseUrl"
        const val AUTH_BASE_URL_PROPERTY = "auth.baseUrl"
        const val VCMS_BASE_URL_PROPERTY = "vcms.baseUrl"

        /**
         * The default argument is evaluated on every call, so each call without an argument reads
         * the saved environment again.
         */
        @JvmStatic
        @JvmOverloads
        fun fromSettings(environment: Environment = savedEnvironment()): ApiConfig {
            // Example: for UAT the API property is "app.uat." + "api.baseUrl" =
            // "app.uat.api.baseUrl".
            val prefix = environment.settingPrefix
            // With neither a property nor a built-in value, baseUrl is empty. The other two hosts
            // then fall back to it.
            val baseUrl = setting(prefix + BASE_URL_PROPERTY, environment.apiBaseUrl).orEmpty()
            return ApiConfig(
                baseUrl,
                setting(prefix + AUTH_BASE_URL_PROPERTY, environment.authBaseUrl) ?: baseUrl,
                BuildConfig.AUTH_CLIENT_ID,
                BuildConfig.AUTH_CLIENT_SECRET,
                setting(prefix + VCMS_BASE_URL_PROPERTY, environment.vcmsBaseUrl) ?: baseUrl
            )
        }

        /** The environment kept under KEY_BACKENV in the engineer preferences, else PROD. */
        private fun savedEnvironment(): Environment =
            AppServiceLocator.getEngineerPrefsProvider()?.engineerPreferences
                ?.getString(EngineerViewModel.KEY_BACKENV, null)
                ?.let { name -> Environment.entries.firstOrNull { it.name == name } }
                ?: Environment.PROD

        /**
         * A property that is set but empty counts as unset. An empty default yields null, so the
         * caller's fallback applies.
         */
        private fun setting(property: String, default: String): String? =
            System.getProperty(property).takeUnless { it.isNullOrEmpty() } ?: default.takeUnless { it.isEmpty() }
    }
}
