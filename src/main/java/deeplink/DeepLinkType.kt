/*
 * The page kinds startDeepLink returns; NONE is for a link that matches no pattern.
 */
package deeplink

/** Where a deep link leads (DeepLinkPatterns.startDeepLink). */
enum class DeepLinkType {
    HOME,
    SEARCH_TAG,
    ITEM_PAGE,
    CHANNEL_PAGE,
    NONE
}
