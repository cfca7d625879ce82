/*
 * Captures a map-of-lists-of-string-maps generic type so Gson can deserialize it.
 */
package app.config

import com.google.gson.reflect.TypeToken

class MapListTypeToken : TypeToken<Map<String, List<Map<String, String>>>>()
