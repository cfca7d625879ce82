/*
 * Shared date formats for the API, all fixed to Locale.US so that parsing and output do not follow
 * the device locale.
 */
package config

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The API's date formats: DateTypeAdapter writes outputFormat in timeZone and reads with the first
 * of formats that takes the whole text. The formats are shared, so users lock each while using it.
 */
object DateFormats {
    val timeZone: TimeZone = TimeZone.getTimeZone("UTC")

    val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    /**
     * Order matters for parsing: text with milliseconds and an offset matches the first pattern,
     * while a bare yyyy-MM-dd date only matches the last.
     */
    val formats: List<SimpleDateFormat> = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd"
    ).map { pattern -> SimpleDateFormat(pattern, Locale.US).apply { timeZone = DateFormats.timeZone } }
}
