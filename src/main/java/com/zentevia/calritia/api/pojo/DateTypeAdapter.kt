package com.zentevia.calritia.api.pojo

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.g_2
import com.google.gson.n_2
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import config.DateFormats
import java.text.ParsePosition
import java.util.Date

class DateTypeAdapter : TypeAdapter<Date>(), n_2<Date>, g_2<Date> {
    override fun write(writer: JsonWriter?, value: Date?) {
        val writer = writer ?: return
        val outputDateFormat = DateFormats.outputFormat
        // The shared output format gets its time zone set before every format call.
        outputDateFormat.timeZone = DateFormats.timeZone
        val outputDateString = outputDateFormat.format(value)
        writer.value(outputDateString)
    }

    override fun read(reader: JsonReader?): Date? {
        reader ?: return null
        val json = reader.nextString() ?: return null

        try {
            val pos = ParsePosition(0)
            DateFormats.formats.forEach { format ->
                synchronized(format) {
                    // They need reset index to zero for reading parse position
                    pos.setIndex(0)
                    val date = format.parse(json, pos)
                    if (pos.getIndex() == json.length) { // fully consumed
                        return date
                    }
                }
            }
        } catch (e: Exception) {
            // an unparseable date is read as null
        }
        return null
    }

    /**
     * A null date is written as -1, which a() reads back as null because it drops negative values.
     */
    override fun b(value: Date?): JsonPrimitive {
        val time = value?.time ?: -1L
        return JsonPrimitive(time)
    }

    /**
     * Only non-negative epoch milliseconds become a Date; a missing element or a negative number
     * gives null.
     */
    override fun a(element: JsonElement?): Date? {
        return element?.asNumber
            ?.toLong()
            ?.takeIf { it >= 0 }
            ?.let { Date(it) }
    }
}
