/*
 * Supplies the current access token, or null when none can be had.
 */
package network2

/**
 * Gives the access token for the Bearer header of every REST request.
 */
interface AuthTokenProvider {
    fun getAccessToken(): String?
}
