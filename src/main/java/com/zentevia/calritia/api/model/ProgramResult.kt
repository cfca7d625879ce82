/*
 * One page of full Program records from JSON, with a total count and first/last flags for paging.
 */
package com.zentevia.calritia.api.model

import com.google.gson.annotations.SerializedName

data class ProgramResult(
    @field:SerializedName("totalCount")
    private var totalCount: Int = 0,
    @field:SerializedName("records")
    val records: List<Program>? = null,
    @field:SerializedName("isFirst")
    private var isFirst: Boolean = true,
    @field:SerializedName("isLast")
    val isLast: Boolean = false
)
