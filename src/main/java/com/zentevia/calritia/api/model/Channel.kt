/*
 * Gson model for a channel. It holds title, description and handle strings, and icon and banner of
 * type Posters. Its integer fields get 0 as their Kotlin default.
 */
package com.zentevia.calritia.api.model

import com.google.gson.annotations.SerializedName

data class Channel(@SerializedName("title") var title: String?,
    @SerializedName("icon") var icon: Posters? = null,
    @SerializedName("banner") var banner: Posters? = null,
    @SerializedName("description") var description: String?,
    @SerializedName("handle") var handle: String?,
    @SerializedName("followTrack") private var followTrack: Int = 0,
    @SerializedName("followCancel") private var followCancel: Int = 0,
    @SerializedName("videoPortrait") var videoPortrait: Int = 0,
    @SerializedName("videoLandscape") var videoLandscape: Int = 0,
    @SerializedName("shared") private var shared: Int = 0
)
