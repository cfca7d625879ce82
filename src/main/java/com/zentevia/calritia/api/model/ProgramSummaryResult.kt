package com.zentevia.calritia.api.model

import ce.c_2

/**
 * Defaults cover absent fields: totalCount 0, records null, isFirst true, isLast false.
 */
data class ProgramSummaryResult(
    @field:c_2("totalCount")
    val totalCount: Int = 0,
    @field:c_2("records")
    val records: List<ProgramSummary>? = null,
    @field:c_2("isFirst")
    val isFirst: Boolean = true,
    @field:c_2("isLast")
    val isLast: Boolean = false
)
