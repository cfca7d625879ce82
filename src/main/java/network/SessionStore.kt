/*
 * Reads the play token from the stored access token on every call, so it follows the latest login.
 * It is null when no token is stored or the stored one has no play token.
 */
package network

import android.content.Context
import app.config.UserTokenStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The session's play token, which the media-info service takes: it comes with the access token
 * (UserTokenStore), so it is there once the app's first API call has logged in.
 */
@Singleton
class SessionStore @Inject constructor(@ApplicationContext private val context: Context) {
    fun getToken(): String? = UserTokenStore(context).accessToken?.playToken
}
