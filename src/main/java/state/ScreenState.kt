/*
 * Three screen modes that are compared by value; no data comes with them.
 */
package state

/**
 * The main screen's state (MainViewModel.screenState): Error shows the API error view; Launch and
 * Login (re)load the client configuration.
 */
enum class ScreenState {
    Error,
    Launch,
    Login
}
