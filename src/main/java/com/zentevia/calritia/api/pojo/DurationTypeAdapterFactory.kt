/*
 * Gives Gson a new DurationTypeAdapter only when the raw type is Duration's class. Every other
 * type gets null, so Gson tries its other factories.
 */
package com.zentevia.calritia.api.pojo

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import kotlin.time.Duration

class DurationTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
        if (type?.rawType != Duration::class.java) return null
        return DurationTypeAdapter() as TypeAdapter<T>
    }
}
