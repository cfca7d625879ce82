@file:JvmName("Eligibility")

package util

import com.zentevia.calritia.api.model.ProgramSummary
import com.zentevia.calritia.api.model.ProgramType

/** Whether a program of a list gets its media info fetched: a video (not an ad slot) with a video id. */
fun isEligible(summary: ProgramSummary): Boolean =
    summary.type == ProgramType.VOD && !summary.videoId.isNullOrEmpty()
