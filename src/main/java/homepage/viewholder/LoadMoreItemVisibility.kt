/*
 * Tells restoreStretch whether the footer is wholly or only partly on screen.
 */
package homepage.viewholder

/** How much of the load-more footer is on screen. */
enum class LoadMoreItemVisibility {
    FULLY_SHOWN,
    PARTIALLY_SHOWN
}
