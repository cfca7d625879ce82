/*
 * Chooses one poster URL per display use from a Posters object. Each use tries the sizes in its
 * own order of preference, and all uses share pick, which skips missing and empty URLs.
 */
package list

import com.zentevia.calritia.api.model.Posters

/**
 * Picks the URL of a program's or channel's poster for one use: each use prefers one size and falls
 * back to the nearest other sizes the server sent.
 */
object ListPosition {
    @JvmStatic
    fun avatarUrl(posters: Posters?): String? = pick(posters?.small, posters?.thumbnail, posters?.medium, posters?.large, posters?.extraLarge)

    @JvmStatic
    fun thumbnailUrl(posters: Posters?): String? = pick(posters?.thumbnail, posters?.small, posters?.medium, posters?.large, posters?.extraLarge)

    @JvmStatic
    fun portraitUrl(posters: Posters?): String? = pick(posters?.medium, posters?.large, posters?.small, posters?.extraLarge, posters?.thumbnail)

    @JvmStatic
    fun landscapeUrl(posters: Posters?): String? = pick(posters?.large, posters?.extraLarge, posters?.medium, posters?.small, posters?.thumbnail)

    @JvmStatic
    fun defaultUrl(posters: Posters?): String? = pick(posters?.large, posters?.medium, posters?.extraLarge, posters?.small, posters?.thumbnail)

    /**
     * Returns the first poster in argument order with a non-empty photoUrl, or null when none has
     * one or posters is null. Example: in portraitUrl, with medium missing and large's URL empty,
     * small's URL is returned.
     */
    private fun pick(vararg posters: com.zentevia.calritia.api.model.Poster?): String? =
        posters.firstNotNullOfOrNull { poster -> poster?.photoUrl?.takeIf { it.isNotEmpty() } }
}
