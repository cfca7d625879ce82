/*
 * Maps kotlin.time.Duration to JSON strings. The streaming write emits ISO-8601 text, while
 * serialize() uses Duration.toString(), so the two paths can write different text for one value.
 * The streaming read turns JSON null or unparseable text into Duration.ZERO, so it never returns
 * null, but deserialize() lets parse errors escape.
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
import kotlin.time.Duration

class DurationTypeAdapter : TypeAdapter<Duration>(), JsonSerializer<Duration>, JsonDeserializer<Duration> {
    override fun write(writer: JsonWriter?, value: Duration?) {
        // A null value with a writer present calls value(null), which Gson writes as JSON null.
        writer?.value(value?.toIsoString())
    }

    override fun read(reader: JsonReader?): Duration {
        if (reader?.peek() == JsonToken.NULL) {
            reader.nextNull()
            // JSON null reads as ZERO rather than null.
            return Duration.ZERO
        }
        val json = reader?.nextString()
        // Unparseable text, and a null reader (parsed as the empty string), also give ZERO. For
        // example, "PT1H30M" reads as 90 minutes.
        return try { Duration.parse(json ?: "") } catch (e: Exception) { Duration.ZERO }
    }

    override fun serialize(value: Duration?, typeOfSrc: java.lang.reflect.Type?, context: JsonSerializationContext?): JsonPrimitive {
        return JsonPrimitive(value?.toString())
    }

    override fun deserialize(element: JsonElement?, typeOfT: java.lang.reflect.Type?, context: JsonDeserializationContext?): Duration {
        val json = element?.asString ?: return Duration.ZERO
        // Unlike read(), malformed text here throws from Duration.parse instead of falling back to
        // zero.
        return Duration.parse(json)
    }
}
