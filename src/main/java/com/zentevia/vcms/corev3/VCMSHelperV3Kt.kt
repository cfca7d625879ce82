/*
 * Posts one watch-log record as JSON to a REST endpoint through OkHttp and reports the outcome
 * asynchronously to a callback. VCMSHelperV3KtBuilder gathers the host, a logging flag and a
 * territory into an immutable VCMSHelperV3KtSetting for the private constructor, so instances come
 * only from create(). sendWatchLog turns the record into a body with generateWatchLogDetailOutput,
 * adds a bearer token and device headers, and enqueues the request on the one client shared
 * through obtainOkHttpClient.
 */
package com.zentevia.vcms.corev3

import utils.VcmsUtils

import android.content.Context
import android.net.Uri

import com.zentevia.vcms.base.DeviceType
import com.zentevia.vcms.base.OsType
import com.zentevia.vcms.base.PlatformType
import com.zentevia.vcms.model3.WatchLogDetail
import com.zentevia.vcms.model3.WatchLogDetailV3Input
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement

import logging.Logger

import callback.WatchLogSendCallback

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

import java.io.IOException
import java.util.Collections
import java.util.TreeSet

class VCMSHelperV3Kt private constructor(private val vCMSHelperV3KtData: VCMSHelperV3KtSetting) :
    WatchLogHelper {


    // Logs the request as an equivalent curl command.
    private fun dumpConnection(request: Request) {

        val sb = StringBuilder("curl \"")
            .append(request.url)
            .append("\" -X ")
            .append(request.method)

        val headers = request.headers
        // Header names go into a case-insensitive sorted set, so a name sent several times or in
        // different cases is printed once, in alphabetical order, with the value headers[header]
        // returns for it.
        val supportedHeaders: MutableSet<String> =
            TreeSet(String.CASE_INSENSITIVE_ORDER)

        for (i in 0 until headers.size) {
            headers.name(i).let {
                supportedHeaders.add(it)
            }
        }

        val uninmodifiableHeaders = Collections.unmodifiableSet(supportedHeaders)
        run {
            for (header in uninmodifiableHeaders) {
                sb.append(" -H \"")
                    .append(header)
                    .append(": ")
                    .append(headers[header])
                    .append("\"")
            }
        }

        // This header is always added, whatever headers the request itself carries.
        sb.append(" -H \"Content-Type: application/json\"")

        val requestCurlBody = request.body
        if (requestCurlBody != null) {
            // Writing the body into an okio Buffer and reading it back as UTF-8 gives the text for
            // the -d argument.
            val buffer = Buffer()
            requestCurlBody.writeTo(buffer)
            sb.append(" -d '")
            sb.append(buffer.readUtf8())
            sb.append("'")
        }

        Logger.log(TAG, sb.toString())
    }

    override fun sendWatchLog(
        token: String?,
        watchLogDetail: WatchLogDetail?,
        listener: WatchLogSendCallback?,
        platform: PlatformType,
        deviceType: DeviceType,
        deviceModel: String,
        osType: OsType,
        osVersion: String,
        appVersion: String
    ) {
        // A null token or record ends the call silently: no request is sent and the listener is
        // never called.
        val userToken: String? = token ?: return
        val input = watchLogDetail ?: return
        val postBody = generateWatchLogDetailOutput(input)
            .toRequestBody("application/json".toMediaTypeOrNull())

        val httpOkClient = obtainOkHttpClient()
        var uri = Uri.parse(vCMSHelperV3KtData.vcmsHostUrl)
        // withAppendedPath adds the endpoint as an encoded path segment after the host URL's own
        // path.
        uri = Uri.withAppendedPath(uri, VCMS_REST_API_WATCH_LOG_V3_END_POINT)
        val rq: Request.Builder = Request.Builder().url(
            uri.toString()
        )
            .header("Authorization", "Bearer $userToken")
            .method("POST", postBody)

        // header() replaces any earlier value with the same name, so a device header named like an
        // earlier one overrides it.
        for (m in VcmsUtils.buildDeviceHeaders(
            platform,
            deviceType,
            deviceModel,
            osType,
            osVersion,
            appVersion
        ).entries) {
            rq.header(m.key, m.value)
        }

        val request = rq.build()
        // enqueue returns at once; both callbacks run later on an OkHttp worker thread, not the
        // caller's thread.
        httpOkClient.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    listener?.onException(e)
                    if (vCMSHelperV3KtData.enabledLogger) {
                        Logger.logError(TAG, "sendWatchLog Exception ", e)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response and its body on every path, including the catch.
                    response.use {
                        try {
                            // Only codes 200–299 count as success; any other code, e.g. 404, goes
                            // to onFail with that code and the status message.
                            if (response.isSuccessful) {
                                listener?.onSuccess()
                                if (vCMSHelperV3KtData.enabledLogger) {
                                    // The body is read only when logging is on; an IOException
                                    // while reading it reaches the catch after onSuccess already
                                    // ran, so the listener sees both callbacks.
                                    Logger.log(TAG, "sendWatchLog onSuccess= ${it.body?.string()}")
                                }
                            } else {
                                listener?.onFail(it.code, it.message)
                            }
                        } catch (e: IOException) {
                            listener?.onException(e)
                            if (vCMSHelperV3KtData.enabledLogger) {
                                Logger.logError(TAG, "sendWatchLog Exception ", e)
                            }
                        }
                    }
                }
            })
    }

    data class VCMSHelperV3KtSetting(
        val vcmsHostUrl: String,
        val enabledLogger: Boolean,
        val environmentTerritory: String?
    )

    class VCMSHelperV3KtBuilder {
        /**
         * Defaults hold until a setter changes them; setHost ignores null and keeps the current
         * host.
         */
        private var vcmsHostUrl: String = VCMS_SERVER
        private var enabledLogger: Boolean = false
        private var environmentTerritory: String? = null
        fun setHost(host: String?) = apply { if (host != null) this.vcmsHostUrl = host }
        fun enableLog(showLog: Boolean) = apply { this.enabledLogger = showLog }
        fun setEnvironmentTerritory(territory: String?) =
            apply { this.environmentTerritory = territory }

        /**
         * The builder's values are copied into a new setting, so later setter calls don't change
         * helpers already created.
         */
        fun create(): VCMSHelperV3Kt =
            VCMSHelperV3Kt(VCMSHelperV3KtSetting(vcmsHostUrl, enabledLogger, environmentTerritory))
    }

    companion object {
        private const val TAG = "VCMSHelperV3Kt"
        const val VCMS_SERVER = "https://watchlog-api.example"
        const val VCMS_REST_API_WATCH_LOG_V3_END_POINT = "watch/detaillog"
        const val PROPERTY_TERRITORY = "ASIAPLAY-TERRITORY"

        fun generateWatchLogDetailOutput(watchLogDetail: WatchLogDetail): String {
            // Round-trip the actions through JSON so they are embedded as JSON trees.
            val userAction =
                Gson().fromJson(Gson().toJson(watchLogDetail.userAction), JsonElement::class.java) as? JsonArray
            val playerAction =
                Gson().fromJson(Gson().toJson(watchLogDetail.playerAction), JsonElement::class.java) as? JsonArray

            val data = WatchLogDetailV3Input(
                watchLogDetail.userId,
                watchLogDetail.reportId,
                watchLogDetail.category,
                watchLogDetail.currentSecond,
                watchLogDetail.actionSecond,
                watchLogDetail.territory,
                watchLogDetail.videoId,
                watchLogDetail.errorModel
            )
            data.userAction = userAction
            data.playerAction = playerAction
            // Gson's default settings leave out null fields, so a null action is absent from the
            // body rather than written as null.
            return Gson().toJson(data)
        }

        var okHttpClient: OkHttpClient? = null

        /**
         * Synchronized on the companion, so concurrent first calls build just one client, which
         * every helper then shares.
         */
        @Synchronized
        fun obtainOkHttpClient(): OkHttpClient {
            if (okHttpClient == null) {

                val builder = OkHttpClient()
                    .newBuilder()
                okHttpClient = builder.build()
            }
            return okHttpClient!!
        }

        fun obtainVCMSPlatformType(context: Context): PlatformType {
            var platformType = PlatformType.MOBILE
            context.packageName?.let {
                // Matches "tv" anywhere in the package name, e.g. "com.example.tvplayer" gives
                // BIGSCREEN; anything else stays MOBILE.
                if (it.contains("tv")) {
                    platformType = PlatformType.BIGSCREEN
                }
            }
            return platformType
        }
    }
}
