/*
 * Gson-mapped lighter form of Program that keeps the list-display fields (title, posters, channel,
 * date, duration, watch count) but has no description, labels, links or rating.
 */
package com.zentevia.calritia.api.model

import com.google.gson.annotations.SerializedName

import kotlin.time.Duration

import java.util.Date

/**
 * Unlike Program, showDirection is non-null here, as is watchTimes; all other fields accept null.
 */
data class ProgramSummary(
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
    val showDirection: ProgramDirection,
    @field:SerializedName("posters")
    val posters: Posters?,
    @field:SerializedName("channel")
    val channel: Channel?,
    @field:SerializedName("publishedDate")
    val publishedDate: Date?,
    @field:SerializedName("watchTimes")
    val watchTimes: Int,
    @field:SerializedName("adUnitKey")
    val adUnitKey: String?
)
