package com.zentevia.calritia.model

import com.zentevia.calritia.api.model.Program
import com.zentevia.vcms.model3.CPMediaInfo

/**
 * playPosition is mutable yet part of equals and hashCode, so changing it changes equality.
 */
data class ProgramItemPageResource(
    val program: Program? = null,
    val mediaInfo: CPMediaInfo? = null,
    var playPosition: Int? = null
)
