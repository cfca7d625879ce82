/*
 * Gives Gson a new DateTypeAdapter when the raw type is exactly java.util.Date. It returns null
 * for any other type, so Gson keeps looking.
 */
package com.zentevia.calritia.api.pojo

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import java.util.Date

class DateTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
        if (type?.rawType != Date::class.java) return null
        return DateTypeAdapter() as TypeAdapter<T>
    }
}
