package com.zentevia.calritia.api.model

import ce.c_2

/**
 * Each size slot may be null on its own, so callers must fall back to another size rather than
 * assume all five arrive.
 */
data class Posters(
    @field:c_2("thumbnail")
    val thumbnail: Poster?,
    @field:c_2("small")
    val small: Poster?,
    @field:c_2("medium")
    val medium: Poster?,
    @field:c_2("large")
    val large: Poster?,
    @field:c_2("extraLarge")
    val extraLarge: Poster?
)
