/*
 * Gson model pairing an optional link title with its URL.
 */
package com.zentevia.calritia.api.model

import com.google.gson.annotations.SerializedName

data class ExternalLinks
    (
    @SerializedName("title") var title: String? = null,
    @SerializedName("url") var url: String? = null
)
