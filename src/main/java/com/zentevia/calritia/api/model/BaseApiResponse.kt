/*
 * Generic Gson wrapper pairing a private response code with a nullable typed payload.
 */
package com.zentevia.calritia.api.model

import com.google.gson.annotations.SerializedName

class BaseApiResponse<T> {
    @SerializedName("code")
    private var code: Int = 0
    @SerializedName("data")
    var data: T? = null
}
