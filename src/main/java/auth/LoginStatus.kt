/*
 * Plain states with no data; the token itself travels beside them in TokenStatusManager.
 */
package auth

/**
 * Where the app's access token stands: Login (a valid token), Refresh (a refresh under way), Fail
 * (no token could be had), Logout (the token was dropped).
 */
enum class LoginStatus {
    Login,
    Refresh,
    Fail,
    Logout
}
