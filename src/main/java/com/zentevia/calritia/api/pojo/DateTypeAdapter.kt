/*
 * Converts java.util.Date to and from JSON in two separate ways. The streaming read and write use
 * formatted strings: write uses DateFormats.outputFormat, and read tries each of
 * DateFormats.formats. The serialize and deserialize pair uses epoch milliseconds instead. The two
 * paths don't share a wire format, so which one applies depends on how the class is registered
 * with Gson.
 */
package com.zentevia.calritia.api.pojo

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import config.DateFormats
import java.text.ParsePosition
import java.util.Date

class DateTypeAdapter : TypeAdapter<Date>(), JsonSerializer<Date>, JsonDeserializer<Date> {
    override fun write(writer: JsonWriter?, value: Date?) {
        val writer = writer ?: return
        if (value == null) { writer.nullValue(); return }
        val outputDateFormat = DateFormats.outputFormat
        // The time zone is set on every write, just before formatting, so the output follows
        // DateFormats.timeZone.
        outputDateFormat.timeZone = DateFormats.timeZone
        val outputDateString = outputDateFormat.format(value)
        writer.value(outputDateString)
    }

    override fun read(reader: JsonReader?): Date? {
        reader ?: return null
        if (reader.peek() == JsonToken.NULL) { reader.nextNull(); return null }
        val json = reader.nextString() ?: return null

        try {
            val pos = ParsePosition(0)
            // Formats are tried in list order, and each is locked while it parses. The first
            // format that consumes the whole string wins, and one that parses only a prefix is
            // passed over.
            DateFormats.formats.forEach { format ->
                synchronized(format) {
                    // They need reset index to zero for reading parse position
                    pos.setIndex(0)
                    val date = format.parse(json, pos)
                    // For an empty string the index 0 already equals the length, so the first
                    // format's result (null) is returned.
                    if (pos.getIndex() == json.length) { // fully consumed
                        return date
                    }
                }
            }
        } catch (e: Exception) {
            // an unparseable date is read as null
        }
        // Reached when no format consumed the whole string or a parse threw.
        return null
    }

    /**
     * A null date is written as -1, which deserialize() reads back as null because it drops negative values.
     */
    override fun serialize(value: Date?, typeOfSrc: java.lang.reflect.Type?, context: JsonSerializationContext?): JsonPrimitive {
        val time = value?.time ?: -1L
        return JsonPrimitive(time)
    }

    /**
     * Any negative number, not only -1, yields null, while 0 becomes the epoch.
     */
    override fun deserialize(element: JsonElement?, typeOfT: java.lang.reflect.Type?, context: JsonDeserializationContext?): Date? {
        return element?.asNumber
            ?.toLong()
            ?.takeIf { it >= 0 }
            ?.let { Date(it) }
    }
}
