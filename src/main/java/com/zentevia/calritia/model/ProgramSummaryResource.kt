package com.zentevia.calritia.model

import com.zentevia.calritia.api.model.ProgramSummary
import com.zentevia.vcms.model3.CPMediaInfo

/**
 * program and mediaInfo are mutable yet part of equals and hashCode, so changing them changes
 * equality.
 */
data class ProgramSummaryResource(
    var program: ProgramSummary? = null,
    var mediaInfo: CPMediaInfo? = null,
    val playPosition: Int? = null
) {
    /** The program, by the name the item pages' label lists read it. */
    val summary: ProgramSummary?
        get() = program
}
