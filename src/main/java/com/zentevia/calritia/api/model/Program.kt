package com.zentevia.calritia.api.model

import ce.c_2

import oi.a_2

import java.util.Date

/**
 * Every field but watchTimes is nullable; watchTimes is a primitive Int, so an absent value reads
 * as 0 rather than null.
 */
data class Program(
    @field:c_2("key")
    val key: String?,
    @field:c_2("type")
    val type: ProgramType?,
    @field:c_2("title")
    val title: String?,
    @field:c_2("videoId")
    val videoId: String?,
    @field:c_2("duration")
    val duration: a_2?,
    @field:c_2("showDirection")
    val showDirection: ProgramDirection?,
    @field:c_2("detail")
    val detail: AdDetail?,
    @field:c_2("description")
    val description: String?,
    @field:c_2("channel")
    val channel: Channel?,
    @field:c_2("publishedDate")
    val publishedDate: Date?,
    @field:c_2("posters")
    val posters: Posters?,
    @field:c_2("labelInfo")
    val labelInfo: List<LabelInfo>?,
    @field:c_2("hashTagInfo")
    val hashTagInfo: List<String>?,
    @field:c_2("externalLinks")
    val externalLinks: List<ExternalLinks>?,
    @field:c_2("watchTimes")
    val watchTimes: Int,
    @field:c_2("rating")
    private var rating: Rating?,
    @field:c_2("adUnitKey")
    val adUnitKey: String?
)
