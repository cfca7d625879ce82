/*
 * Each constant's value is the screen name sent; HOME_PAGE sends "home_page".
 */
package analytics

/** The screens events are sent from, by the screen name the events carry. */
enum class AnalyticsPage(@JvmField val value: String) {
    HOME_PAGE("home_page"),
    ITEM_PAGE("item_page"),
    HASHTAG_PAGE("hashtag_page")
}
