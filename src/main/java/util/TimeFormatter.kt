/*
 * Formats program lengths, view counts and publish dates as display strings. The number formats
 * use Locale.ROOT, so digits and the decimal point look the same on every device.
 */
package util

import android.content.Context
import android.text.format.DateUtils
import java.util.Date
import java.util.Locale

/** The texts of a program's length, view count and publish date, as the lists show them. */
object TimeFormatter {
    /** A length in seconds as m:ss, or h:mm:ss from an hour on; "" for no length. */
    @JvmStatic
    fun formatDuration(seconds: Long, context: Context): String {
        if (seconds <= 0) {
            return ""
        }
        // 3725 s gives h=1, m=2, s=5, so "1:02:05"; 125 s gives h=0 and so "2:05".
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) else String.format(Locale.ROOT, "%d:%02d", m, s)
    }

    /** A view count, shortened from a thousand on: 950, 1.2K, 3.4M. */
    @JvmStatic
    fun formatWatchTimes(context: Context, count: Int): String = when {
        count < 1_000 -> count.toString()
        // 1500 becomes 1.5 and shows as "1.5K"; 1000 gives "1.0", which short() trims to "1K".
        count < 1_000_000 -> short(count / 1_000.0) + "K"
        else -> short(count / 1_000_000.0) + "M"
    }

    /** How long ago the date was, in the device's language (e.g. "3 days ago"). */
    @JvmStatic
    fun formatDate(date: Date, context: Context): String =
        DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    /**
     * Locale.ROOT always uses "." as the separator, so removeSuffix(".0") matches: 2.0 becomes
     * "2".
     */
    private fun short(value: Double): String =
        String.format(Locale.ROOT, "%.1f", value).removeSuffix(".0")
}
