/*
 * Gson-mapped set of up to five optional Poster values keyed by size name, each left null when its
 * JSON key is absent.
 */
package com.zentevia.calritia.api.model

import com.google.gson.annotations.SerializedName

data class Posters(
    @field:SerializedName("thumbnail")
    val thumbnail: Poster?,
    @field:SerializedName("small")
    val small: Poster?,
    @field:SerializedName("medium")
    val medium: Poster?,
    @field:SerializedName("large")
    val large: Poster?,
    @field:SerializedName("extraLarge")
    val extraLarge: Poster?
)
