/*
 * Gson-mapped pair of optional type and message strings, both private and defaulting to null.
 */
package com.zentevia.calritia.api.model

import com.google.gson.annotations.SerializedName

data class Rating(
    @field:SerializedName("type")
    private var type: String? = null,
    @field:SerializedName("message")
    private var message: String? = null
)
