/*
 * Supplies the Bearer token, logging in or refreshing through the auth service when needed.
 * getAccessToken checks the stored token's issuer and refresh time. request makes the call, saves
 * the new token with this provider's issuer, and reports the outcome to TokenStatusManager. A
 * failed refresh falls back to a plain login.
 */
package network2

import android.os.Build
import app.config.UserTokenStore
import auth.LoginStatus
import auth.TokenStatusManager
import com.zentevia.calritia.BuildConfig
import com.zentevia.calritia.api.model.AccessToken
import preferences.AppProfile
import javax.inject.Provider

/**
 * The access token of the Bearer header, kept by UserTokenStore: with none stored the app logs in
 * (client credentials), and once the refresh time that UserTokenStore set (2/3 of the expiry) has
 * passed the token is refreshed (when the refresh is refused, it logs in again). A session belongs
 * to the token host that issued it (kept beside it): one that another environment's host issued is
 * not sent, the app logs in again. Each outcome is told to TokenStatusManager.
 */
class StoredTokenProvider(
    private val tokenStore: UserTokenStore,
    private val serviceFactory: Provider<ServiceFactory>,
    /** The token host this process logs in at. */
    private val issuer: String
) : AuthTokenProvider {

    /**
     * The lock makes concurrent callers wait, so the token a first caller obtains is what later
     * callers read from the store, rather than each one logging in.
     */
    @Synchronized
    override fun getAccessToken(): String? {
        val stored = tokenStore.accessToken
        // A stored token is reused only if its saved issuer equals this process's token host.
        // After the environment changes, the issuer differs and a fresh login replaces the token.
        if (stored?.token.isNullOrEmpty() || tokenStore.userPreferences?.getString(ISSUER_KEY, null) != issuer) {
            return request(LoginStatus.Login, null)
        }
        val refreshAt = tokenStore.userPreferences?.getLong(REFRESH_TIMESTAMP_KEY, 0L) ?: 0L
        val refreshToken = stored?.refreshToken
        // A refresh time of 0 means none is saved, so the token is never refreshed; a future time
        // keeps the stored token. Example: refreshAt 5000 refreshes when now is 6000, and returns
        // the stored token when now is 4000.
        if (refreshAt in 1..System.currentTimeMillis() && !refreshToken.isNullOrEmpty()) {
            TokenStatusManager.update(stored?.token, LoginStatus.Refresh)
            // A refresh token the server no longer takes: log in again.
            return request(LoginStatus.Login, refreshToken) ?: request(LoginStatus.Login, null)
        }
        return stored?.token
    }

    /** Logs in, or refreshes with the given refresh token; stores and returns the new token. */
    private fun request(onSuccess: LoginStatus, refreshToken: String?): String? {
        // The factory is looked up only at this point, through the Provider, because it is the
        // object that built this provider.
        val auth = serviceFactory.get().createAuthService()
        val osVersion = Build.VERSION.RELEASE ?: ""
        val model = AppProfile.deviceModel ?: ""
        val call = if (refreshToken == null) {
            auth.loginAccessToken(CLIENT_CREDENTIALS, AppProfile.PLATFORM, AppProfile.deviceType, model,
                AppProfile.OS_TYPE, osVersion, BuildConfig.VERSION_NAME)
        } else {
            auth.refreshAccessToken(REFRESH_TOKEN, refreshToken, AppProfile.PLATFORM, AppProfile.deviceType,
                model, AppProfile.OS_TYPE, osVersion, BuildConfig.VERSION_NAME)
        }
        // A thrown exception, a non-success status and a missing body all end in the same Fail
        // report and a null return.
        val token: AccessToken? = try {
            call.execute().takeIf { it.isSuccessful }?.body()
        } catch (e: Exception) {
            null
        }
        if (token?.token.isNullOrEmpty()) {
            TokenStatusManager.update(null, LoginStatus.Fail)
            return null
        }
        tokenStore.saveAccessToken(token!!)
        // Saving the issuer next to the token is what lets the check in getAccessToken accept this
        // token on later calls; commit writes it synchronously.
        tokenStore.userPreferences?.edit()?.putString(ISSUER_KEY, issuer)?.commit()
        TokenStatusManager.update(token.token, onSuccess)
        return token.token
    }

    companion object {
        const val CLIENT_CREDENTIALS = "client_credentials"
        const val REFRESH_TOKEN = "refresh_token"
        const val REFRESH_TIMESTAMP_KEY = "TOKEN_AUTO_REFRESH_TIMESTAMP"
        const val ISSUER_KEY = "TOKEN_ISSUER"
    }
}
