/*
 * Turns the app's deep links into a page to open, and builds the same links for sharing.
 * startDeepLink tries four anchored patterns in turn and returns the first match's page type with
 * its percent-decoded segment, or NONE. The builders percent-encode each segment, so a built link
 * parses back to the same key or handle.
 */
package deeplink

import android.net.Uri
import java.util.regex.Pattern

/**
 * The app's links, which the manifest opens the app with and the share sheet hands out:
 * calritia://home, calritia://hashtag/{tag}, calritia://channel/{handle} and
 * calritia://channel/{handle}/program/{key} (calritia://program/{key} when the channel is not
 * known).
 */
object DeepLinkPatterns {
    const val SCHEME = "calritia"

    /** A program link; group 1 is the channel handle (may be absent), group 2 the program key. */
    @JvmField
    val LINK_PATTERN: Pattern = Pattern.compile("^$SCHEME://(?:channel/([^/?#]+)/)?program/([^/?#]+)/?$")

    private val CHANNEL_PATTERN = Pattern.compile("^$SCHEME://channel/([^/?#]+)/?$")
    private val HASHTAG_PATTERN = Pattern.compile("^$SCHEME://hashtag/([^/?#]+)/?$")
    private val HOME_PATTERN = Pattern.compile("^$SCHEME://home/?$")

    /** Which page the link opens, with the key, handle or hashtag it names. */
    @JvmStatic
    fun startDeepLink(link: String): Pair<DeepLinkType, String?> {
        // Every pattern is anchored, and its segments exclude '/', '?' and '#'. A link with a
        // query, a fragment or extra path segments therefore matches none and falls through to
        // NONE; only one trailing slash is accepted.
        LINK_PATTERN.matcher(link).takeIf { it.matches() }?.let {
            // Only group 2, the program key, is returned; a channel handle in group 1 is dropped.
            // Example: ".../channel/news/program/ab%20c" gives ITEM_PAGE with "ab c".
            return Pair(DeepLinkType.ITEM_PAGE, Uri.decode(it.group(2)))
        }
        CHANNEL_PATTERN.matcher(link).takeIf { it.matches() }?.let {
            return Pair(DeepLinkType.CHANNEL_PAGE, Uri.decode(it.group(1)))
        }
        HASHTAG_PATTERN.matcher(link).takeIf { it.matches() }?.let {
            return Pair(DeepLinkType.SEARCH_TAG, Uri.decode(it.group(1)))
        }
        if (HOME_PATTERN.matcher(link).matches()) {
            return Pair(DeepLinkType.HOME, null)
        }
        return Pair(DeepLinkType.NONE, null)
    }

    /** The link of a program, under its channel when the handle is known. */
    @JvmStatic
    fun buildProgramLink(channelHandle: String?, programKey: String?): String {
        // A null key becomes an empty segment. Uri.encode escapes '/' and spaces, so key "a/b"
        // becomes "program/a%2Fb". It stays one segment that LINK_PATTERN matches and Uri.decode
        // restores.
        val program = "program/" + Uri.encode(programKey.orEmpty())
        // A null handle and an empty handle both give the link without a channel.
        return if (channelHandle.isNullOrEmpty()) "$SCHEME://$program"
        else "$SCHEME://channel/" + Uri.encode(channelHandle) + "/" + program
    }

    /** The link of a channel; the second argument, a program key, makes it that program's link. */
    @JvmStatic
    fun buildChannelLink(channelHandle: String?, programKey: String?): String =
        if (programKey != null) buildProgramLink(channelHandle, programKey)
        else "$SCHEME://channel/" + Uri.encode(channelHandle.orEmpty())
}
