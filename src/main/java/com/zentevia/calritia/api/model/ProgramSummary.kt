package com.zentevia.calritia.api.model

import ce.c_2

import oi.a_2

import java.util.Date

/**
 * Unlike Program, showDirection here is non-nullable, and watchTimes is a primitive Int that falls
 * back to 0 when absent.
 */
data class ProgramSummary(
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
    val showDirection: ProgramDirection,
    @field:c_2("posters")
    val posters: Posters?,
    @field:c_2("channel")
    val channel: Channel?,
    @field:c_2("publishedDate")
    val publishedDate: Date?,
    @field:c_2("watchTimes")
    val watchTimes: Int,
    @field:c_2("adUnitKey")
    val adUnitKey: String?
)
