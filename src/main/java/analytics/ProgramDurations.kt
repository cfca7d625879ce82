/*
 * Gives Java callers the lengths of programs and summaries as plain milliseconds, and formats a
 * length for display. @file:JvmName puts these functions on a Java class named ProgramDurations.
 */
@file:JvmName("ProgramDurations")

package analytics

import com.zentevia.calritia.api.model.Program
import com.zentevia.calritia.api.model.ProgramSummary
import kotlin.time.Duration.Companion.milliseconds

/** A program's length in milliseconds, or null; for Java callers, which can't read Kotlin's Duration. */
fun durationMillis(program: Program?): Long? = program?.duration?.inWholeMilliseconds

/**
 * A null summary or a null duration gives null.
 */
fun durationMillis(summary: ProgramSummary?): Long? = summary?.duration?.inWholeMilliseconds

/** A length of that many milliseconds as Kotlin's Duration prints it, e.g. "3m 25s". */
fun formatDuration(millis: Long): String = millis.milliseconds.toString()
