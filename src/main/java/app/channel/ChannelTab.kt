/*
 * Defines the channel page's two tabs; each tabType equals its pager position, 0 or 1.
 */
package app.channel

/**
 * The channel page's tabs in pager order: the channel's videos (its landscape programs) and its
 * shorts (its portrait programs). tabType keys the tab's fragment in ChannelFragment.tabFragments.
 */
enum class ChannelTab(@JvmField val tabType: Int) {
    LANDSCAPE(0),
    PORTRAIT(1);

    companion object
}
