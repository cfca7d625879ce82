/*
 * One page of ProgramSummary records with paging metadata; the defaults describe an empty first
 * page, count zero, not marked last.
 */
package com.zentevia.calritia.api.model

import com.google.gson.annotations.SerializedName

data class ProgramSummaryResult(
    @field:SerializedName("totalCount")
    val totalCount: Int = 0,
    @field:SerializedName("records")
    val records: List<ProgramSummary>? = null,
    @field:SerializedName("isFirst")
    val isFirst: Boolean = true,
    @field:SerializedName("isLast")
    val isLast: Boolean = false
)
