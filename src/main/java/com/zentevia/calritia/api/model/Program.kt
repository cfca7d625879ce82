/*
 * Gson-mapped record of one full program, matching a JSON object field by field through
 * SerializedName keys and nesting other model types such as Posters, Channel, AdDetail and Rating,
 * plus lists of labels, hashtags and external links.
 */
package com.zentevia.calritia.api.model

import com.google.gson.annotations.SerializedName

import kotlin.time.Duration

import java.util.Date

/**
 * Every field except watchTimes is nullable, so missing JSON keys leave nulls, while watchTimes is
 * a plain Int; rating is private, so code outside the class cannot read it directly.
 */
data class Program(
    @field:SerializedName("key")
    val key: String?,
    @field:SerializedName("type")
    val type: ProgramType?,
    @field:SerializedName("title")
    val title: String?,
    @field:SerializedName("videoId")
    val videoId: String?,
    @field:SerializedName("duration")
    val duration: Duration?,
    @field:SerializedName("showDirection")
    val showDirection: ProgramDirection?,
    @field:SerializedName("detail")
    val detail: AdDetail?,
    @field:SerializedName("description")
    val description: String?,
    @field:SerializedName("channel")
    val channel: Channel?,
    @field:SerializedName("publishedDate")
    val publishedDate: Date?,
    @field:SerializedName("posters")
    val posters: Posters?,
    @field:SerializedName("labelInfo")
    val labelInfo: List<LabelInfo>?,
    @field:SerializedName("hashTagInfo")
    val hashTagInfo: List<String>?,
    @field:SerializedName("externalLinks")
    val externalLinks: List<ExternalLinks>?,
    @field:SerializedName("watchTimes")
    val watchTimes: Int,
    @field:SerializedName("rating")
    private var rating: Rating?,
    @field:SerializedName("adUnitKey")
    val adUnitKey: String?
)
