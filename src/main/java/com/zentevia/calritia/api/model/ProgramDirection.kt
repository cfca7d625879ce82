/*
 * Two real constants, each with a second name for the page it opens.
 */
package com.zentevia.calritia.api.model

/**
 * How a program is shown: PORTRAIT videos play in the vertical pager (the play page), LANDSCAPE
 * ones on the detail page with the player on top. PLAY and DETAIL name the same two directions by
 * the page they open.
 */
enum class ProgramDirection {
    PORTRAIT,
    LANDSCAPE;

    /**
     * PLAY and DETAIL are the same objects as PORTRAIT and LANDSCAPE, so == and when match either
     * name, and values() still has two entries.
     */
    companion object {
        @JvmField
        val PLAY = PORTRAIT

        @JvmField
        val DETAIL = LANDSCAPE
    }
}
