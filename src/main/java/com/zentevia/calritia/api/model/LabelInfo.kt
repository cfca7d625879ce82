/*
 * Gson model for a label: a title, a LabelType type and a string value, all nullable.
 */
package com.zentevia.calritia.api.model

import com.google.gson.annotations.SerializedName

data class LabelInfo
    (
    @SerializedName("title") var title: String? = null,
    @SerializedName("type") var type: LabelType? = null,
    @SerializedName("value") var value: String? = null
)
