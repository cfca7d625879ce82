/*
 * Turns a Media3 ExoPlaybackException into a JSON string for error tracking. The public entry
 * rejects null and non-ExoPlaybackException input, then branches on the exception type. Source
 * errors are followed down the cause chain to an HttpDataSourceException, whose request URI,
 * headers and response details are added. Renderer errors add the failing track's format. Each
 * branch adds its properties to one shared JsonObject, which is serialised last in compact or
 * pretty form.
 */
package com.zentevia.asiaplayplayerkit.util

import android.annotation.SuppressLint
import android.util.Base64
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlaybackException.TYPE_REMOTE
import androidx.media3.exoplayer.ExoPlaybackException.TYPE_RENDERER
import androidx.media3.exoplayer.ExoPlaybackException.TYPE_SOURCE
import androidx.media3.exoplayer.ExoPlaybackException.TYPE_UNEXPECTED
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException

@SuppressLint("UnsafeOptInUsageError")
object PlayerErrorUtils {
    /**
     * Walks the cause chain until it finds an HttpDataSourceException. The depth guard stops after
     * at most 11 levels, so a very long or cyclic chain yields null instead of recursing without
     * end.
     */
    private fun takeOutHttpDataSourceException(
        throwable: Throwable?,
        deepCount: Int = 0
    ): HttpDataSourceException? {
        if (deepCount > 10 || throwable == null) {
            return null
        }

        if (throwable is HttpDataSourceException) {
            return throwable
        }

        return takeOutHttpDataSourceException(throwable.cause, deepCount + 1)
    }

    private fun fillHttpDatasourceExceptionToJsonObject(
        jsonObject: JsonObject,
        exception: HttpDataSourceException,
        includeHeaders: Boolean,
        includeBody: Boolean,
    ) {
        // HttpDataSourceException
        jsonObject.addProperty("errorCodeDesc", PlaybackException.getErrorCodeName(exception.reason))
        // Only the URI is written unconditionally; headers and body depend on the caller's flags,
        // which come from completedInfo.
        exception.dataSpec?.also { dataSpec ->
            jsonObject.addProperty("dataSpecUri", dataSpec.uri.toString())

            if (includeHeaders) {
                dataSpec.httpRequestHeaders?.also { requestHeaders ->
                    val headers = JsonArray()
                    for ((k, v) in requestHeaders) {
                        val header = JsonObject()
                        // Each header becomes its own single-key object in the array, e.g.
                        // [{"Range":"bytes=0-"}], so duplicate keys across entries stay separate.
                        header.addProperty(k, v)
                        headers.add(header)
                    }
                    jsonObject.add("dataSpecHeaders", headers)
                }
            }

            if (includeBody) {
                dataSpec.httpBody?.also { httpBody ->
                    // The encoded body is computed but not added to the log
                    Base64.encode(httpBody, Base64.DEFAULT).toString()
                }
            }
        }

        // InvalidResponseCodeException
        if (exception is InvalidResponseCodeException) {
            // The response code is stored as a string, e.g. "404", not as a JSON number.
            jsonObject.addProperty("responseCode", exception.responseCode.toString())
            jsonObject.addProperty("responseMessage", exception.responseMessage)

            exception.responseBody?.also {
                // If building the string throws, the fixed text "<ENCODE_ERROR>" is logged in
                // place of the body, so the property is still present.
                runCatching {
                    String(it, Charsets.UTF_8)
                }.getOrDefault("<ENCODE_ERROR>").let {
                    jsonObject.addProperty("responseBody", it)
                }
            }
        }
    }

    private fun fillRenderExceptionToJsonObject(
        jsonObject: JsonObject,
        exception: ExoPlaybackException
    ) {
        // Media3 throws IllegalStateException from rendererException when the type is not
        // TYPE_RENDERER. That is why this is called only from the TYPE_RENDERER branch, inside
        // runCatching.
        jsonObject.addProperty("message", exception.rendererException.message)

        exception.rendererFormat?.also { format ->
            jsonObject.addProperty("resolution", "${format.width} x ${format.height}")
            val bitRate: Int? = format.bitrate
            jsonObject.add("bitrate", bitRate?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
            jsonObject.addProperty("codecs", format.codecs)
            jsonObject.addProperty("sampleMimeType", format.sampleMimeType)

            format.drmInitData?.also {
                jsonObject.addProperty("schemeType", it.schemeType)
            }
        }
    }

    private fun fillSourceExceptionToJsonObject(
        jsonObject: JsonObject,
        exception: ExoPlaybackException,
        includeHeaders: Boolean = false,
        includeBody: Boolean = false
    ) {
        val ioException = exception.sourceException
        // DRM and parser errors get a fixed prefix; any other source exception is prefixed with
        // its simple class name, e.g. "InvalidResponseCodeException Response code: 404".
        when (ioException) {
            is DrmSessionException -> {
                jsonObject.addProperty("message", "DrmSessionException ${ioException.message}")
            }

            is ParserException -> {
                jsonObject.addProperty("message", "ParserException ${ioException.message}")
            }

            else -> {
                jsonObject.addProperty(
                    "message",
                    "${ioException.javaClass.kotlin.simpleName} ${ioException.message}"
                )
            }
        }

        // The HTTP details are looked up whether or not the outer exception matched one of the
        // cases above, because the HTTP exception may be nested as a cause.
        takeOutHttpDataSourceException(ioException)?.also {
            fillHttpDatasourceExceptionToJsonObject(jsonObject, it, includeHeaders, includeBody)
        }
    }

    private fun fillUnexpectedExceptionToJsonObject(
        jsonObject: JsonObject,
        exception: ExoPlaybackException
    ) {
        // Rewrites the same "type" value the caller already set, and overwrites "errorMessage"
        // with the inner exception's message.
        jsonObject.addProperty("type", "TYPE_UNEXPECTED")
        jsonObject.addProperty("errorMessage", exception.unexpectedException.message)
    }

    /**
     * @param completedInfo let it true when you want to get the complete http error info in json log.
     */
    private fun generateExoPlaybackExceptionJsonLog(
        exoPlaybackException: ExoPlaybackException, completedInfo: Boolean, prettyFormat: Boolean
    ): String {
        val jsonObject = JsonObject()

        // Each branch runs in its own runCatching, so if a helper throws partway, the properties
        // added before the failure are kept and still serialised. A type not listed here produces
        // "{}".
        when (exoPlaybackException.type) {
            TYPE_SOURCE -> {
                runCatching {
                    jsonObject.addProperty("type", "TYPE_SOURCE")
                    jsonObject.addProperty("errorMessage", exoPlaybackException.message)
                    fillSourceExceptionToJsonObject(
                        jsonObject, exoPlaybackException, completedInfo, completedInfo
                    )
                }
            }

            TYPE_RENDERER -> {
                runCatching {
                    jsonObject.addProperty("type", "TYPE_RENDERER")
                    jsonObject.addProperty("errorMessage", exoPlaybackException.message)
                    fillRenderExceptionToJsonObject(jsonObject, exoPlaybackException)
                }
            }

            TYPE_REMOTE -> {
                runCatching {
                    jsonObject.addProperty("type", "TYPE_REMOTE")
                    jsonObject.addProperty("errorMessage", exoPlaybackException.message)
                }
            }

            TYPE_UNEXPECTED -> {
                runCatching {
                    jsonObject.addProperty("type", "TYPE_UNEXPECTED")
                    jsonObject.addProperty("errorMessage", exoPlaybackException.message)
                    fillUnexpectedExceptionToJsonObject(jsonObject, exoPlaybackException)
                }
            }
        }

        // A new pretty-printing Gson instance is built on every call; the compact form uses
        // JsonObject's own toString.
        return if (prettyFormat) {
            GsonBuilder().setPrettyPrinting().create().toJson(jsonObject)
        } else {
            jsonObject.toString()
        }
    }

    /**
     * @param completedInfo let it true when you want to get the complete http error info in json log.
     */
    @JvmStatic
    fun generatePlayerErrorToTrackJsonLog(
        throwable: Throwable?, completedInfo: Boolean, prettyFormat: Boolean
    ): String? {
        // Any exception thrown while building the log is swallowed and turned into null. The early
        // return null exits the whole function because runCatching is inline.
        return runCatching {
            if (throwable == null) {
                return null
            }

            if (throwable is ExoPlaybackException) {
                generateExoPlaybackExceptionJsonLog(throwable, completedInfo, prettyFormat)
            } else {
                null
            }
        }.getOrNull()
    }
}
