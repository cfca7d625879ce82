package network2

import com.zentevia.calritia.BuildConfig

/**
 * Where the app's services live and the client credentials of the token service. Each value is read
 * from a system property when one is set (runs and tests point the app at a local server that way),
 * else from BuildConfig.
 */
class ApiConfig(
    val baseUrl: String,
    val authBaseUrl: String,
    val authUsername: String,
    val authPassword: String
) {
    companion object {
        const val BASE_URL_PROPERTY = "app.api.baseUrl"
        const val AUTH_BASE_URL_PROPERTY = "app.auth.baseUrl"

        fun fromSettings(): ApiConfig {
            val baseUrl = System.getProperty(BASE_URL_PROPERTY).takeUnless { it.isNullOrEmpty() }
                ?: BuildConfig.API_BASE_URL
            return ApiConfig(
                baseUrl,
                System.getProperty(AUTH_BASE_URL_PROPERTY).takeUnless { it.isNullOrEmpty() } ?: baseUrl,
                BuildConfig.AUTH_CLIENT_ID,
                BuildConfig.AUTH_CLIENT_SECRET
            )
        }
    }
}
