/*
 * Captures the Pair<Int, String> generic type so Gson can deserialize it at runtime.
 */
package app.config

import com.google.gson.reflect.TypeToken

class PairTypeToken : TypeToken<Pair<Int, String>>()
