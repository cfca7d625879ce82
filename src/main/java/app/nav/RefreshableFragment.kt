/*
 * Called with no arguments; the screen reloads from its own state.
 */
package app.nav

/** A tab's screen that reloads its content when its tab is selected again. */
interface RefreshableFragment {
    fun refresh()
}
