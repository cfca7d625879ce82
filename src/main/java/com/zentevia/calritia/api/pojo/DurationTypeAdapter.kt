package com.zentevia.calritia.api.pojo

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.g_2
import com.google.gson.n_2
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.time.Duration

class DurationTypeAdapter : TypeAdapter<Duration>(), n_2<Duration>, g_2<Duration> {
    override fun write(writer: JsonWriter?, value: Duration?) {
        writer?.value(value?.toIsoString())
    }

    /**
     * Unparseable or missing input reads as Duration.ZERO instead of throwing, so the return is
     * never null.
     */
    override fun read(reader: JsonReader?): Duration {
        val json = reader?.nextString()
        return try { Duration.parse(json ?: "") } catch (e: Exception) { Duration.ZERO }
    }

    /**
     * This uses toString(), not the ISO form that write() uses, so the two serialization paths
     * produce different text.
     */
    override fun b(value: Duration?): JsonPrimitive {
        return JsonPrimitive(value?.toString())
    }

    override fun a(element: JsonElement?): Duration {
        // Only a missing element becomes ZERO; unlike read(), a malformed string makes
        // Duration.parse throw.
        val json = element?.asString ?: return Duration.ZERO
        return Duration.parse(json)
    }
}
