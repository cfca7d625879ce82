/*
 * Turns a blocking Retrofit call whose body is a BaseApiResponse envelope into an ApiResult.
 * execute catches every Exception and never rethrows it: a success carries the envelope's data,
 * and any failure carries an ApiError.
 */
package api

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zentevia.calritia.api.model.BaseApiResponse
import retrofit2.Call

/**
 * The outcome of one API call: the unwrapped data, or the error. A call that answers without data
 * succeeds with null data.
 */
class ApiResult<T>(val data: T?, val error: ApiError?) {
    /**
     * This is derived from error alone, so a result whose data and error are both null still
     * counts as a success.
     */
    val success: Boolean
        get() = error == null

    override fun toString(): String = "ApiResult(success=$success, data=$data, error=$error)"

    companion object {
        /**
         * Runs the call on the calling thread (callers are on an IO dispatcher). A non-2xx answer
         * becomes an ApiError with the HTTP status and the code and message of the API's error
         * body; a failed connection or an unreadable body, an ApiError holding the throwable.
         */
        @JvmStatic
        fun <T> execute(call: Call<BaseApiResponse<T>>): ApiResult<T> = try {
            val response = call.execute()
            if (response.isSuccessful) {
                ApiResult(response.body()?.data, null)
            } else {
                val body = response.errorBody()?.string()
                // An empty or non-JSON error body parses to null. The code is then null and the
                // message falls back to the HTTP reason phrase.
                val json = runCatching { Gson().fromJson(body, JsonObject::class.java) }.getOrNull()
                ApiResult(
                    null,
                    ApiError(
                        response.code(),
                        json?.get("code")?.takeUnless { it.isJsonNull }?.asString,
                        json?.get("message")?.takeUnless { it.isJsonNull }?.asString ?: response.message(),
                        null
                    )
                )
            }
        } catch (e: Exception) {
            // The exception's message becomes the error message and may be null. Throwables that
            // are not Exceptions are not caught.
            ApiResult(null, ApiError(null, null, e.message, e))
        }
    }
}

/**
 * Why a call failed: the HTTP status (null when no answer came), the API's error code and message,
 * and the exception of a failed connection.
 */
data class ApiError(
    val responseCode: Int?,
    val code: String?,
    val message: String?,
    val throwable: Throwable?
)
