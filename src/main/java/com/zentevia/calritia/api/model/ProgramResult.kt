package com.zentevia.calritia.api.model

import ce.c_2

/**
 * Defaults apply when a field is absent: empty count 0, records null, isFirst true, isLast false.
 */
data class ProgramResult(
    @field:c_2("totalCount")
    private var totalCount: Int = 0,
    @field:c_2("records")
    val records: List<Program>? = null,
    @field:c_2("isFirst")
    private var isFirst: Boolean = true,
    @field:c_2("isLast")
    val isLast: Boolean = false
)
