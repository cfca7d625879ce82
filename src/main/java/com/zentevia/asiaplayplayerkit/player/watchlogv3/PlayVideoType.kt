/*
 * Maps each video kind to its lowercase string in type.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3

enum class PlayVideoType constructor(val type: String) {
    MOVIE("movie"),
    TRAILER("trailer"),
    EPISODE("episode"),
    LIVE("live"),
    CHANNEL("channel");
}
