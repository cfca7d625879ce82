/*
 * Fetches media information and sends watch logs over HTTP with OkHttp. All requests go through
 * one shared OkHttpClient held in the companion, and each instance sends them to the host in its
 * TwiaSettnig. The media-info calls, blocking or callback-based, get their Call from
 * requestMediaInfoList and turn the JSON object response into a map of keys to CPMediaInfo,
 * dropping entries that fail to parse. sendWatchLog posts a serialized watch-log detail with
 * device headers and reports the outcome through a WatchLogSendCallback. The instance's loggable
 * flag decides whether request bodies and parse errors are logged.
 */
package com.zentevia.vcms.corev3

import android.net.Uri
import com.zentevia.vcms.base.DeviceType
import com.zentevia.vcms.base.OsType
import com.zentevia.vcms.base.PlatformType
import com.zentevia.vcms.core.VCMSResponseException
import com.zentevia.vcms.model3.CPMediaInfo
import com.zentevia.vcms.model3.WatchLogDetail
import com.zentevia.vcms.model3.WatchLogDetailV3Input
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import callback.WatchLogSendCallback
import logging.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import params.MediaInfoParam
import utils.VcmsUtils

/**
 * Without an argument the helper targets PROD_SETTING; TwiaHelperBuilder also lets a caller choose
 * the host and turn logging on.
 */
class TwiaHelper(private val setting: TwiaSettnig = PROD_SETTING) : WatchLogHelper {
    private var loggable = false

    companion object {
        /**
         * Shared by every TwiaHelper instance and built lazily on first use by obtainOkHttpClient.
         */
        private var okHttpClient: OkHttpClient? = null

        private var testable = false

        /**
         * Sets a companion-level flag, so the value applies to all instances rather than to one
         * helper.
         */
        fun init(value: Boolean) {
            testable = value
        }

        // generate OkHttpClient
        @Synchronized
        private fun obtainOkHttpClient(): OkHttpClient {
            // The method is synchronized on the companion, so two threads making their first
            // request cannot each build and store a separate client.
            var client = okHttpClient
            if (client == null) {
                client = OkHttpClient().newBuilder().build()
                okHttpClient = client
            }
            return client
        }

        // No-op; certificate verification is left to the defaults.
        private fun ignoreSSLVerification(builder: OkHttpClient.Builder) {

        }

        /**
         * Both settings are built from the top-level host constants; PROD_SETTING is the
         * constructor default.
         */
        val PROD_SETTING = TwiaSettnig(PROD_URL)
        val UAT_SETTING = TwiaSettnig(UAT_URL)
    }

    /**
     * Holds only the base URL; endpoint paths are appended to it for each request with
     * Uri.withAppendedPath.
     */
    data class TwiaSettnig(val hostUrl: String)

    class TwiaHelperBuilder {

        private var vcmsHostUrl: String = PROD_URL

        private var enabledLogger: Boolean = false
        fun enableLog(showLog: Boolean): TwiaHelperBuilder {
            this.enabledLogger = showLog
            return this
        }

        fun setHost(host: String): TwiaHelperBuilder {
            this.vcmsHostUrl = host
            return this
        }

        /**
         * The constructor takes only the setting, so the logging choice is applied to the new
         * helper after it is built.
         */
        fun create(): TwiaHelper {

            val twiaSetting = TwiaSettnig(vcmsHostUrl)

            val watchLogHelper = TwiaHelper(twiaSetting)
            watchLogHelper.loggable(enabledLogger)
            return watchLogHelper
        }

    }

    /**
     * Blocks the calling thread until the response arrives, so on Android it must not be called
     * from the main thread. IOExceptions from execute pass through unchanged. A non-2xx status or
     * an empty body raises VCMSResponseException, and a top-level body that is not a JSON object
     * makes parsing throw.
     */
    fun obtainMediaInfoList(playToken: String, paramList: List<MediaInfoParam?>): Map<String, CPMediaInfo> {
        val requestCall = requestMediaInfoList(playToken, paramList)

        val gson = com.google.gson.Gson()

        val response = requestCall.execute() ?: throw VCMSResponseException.generateVCMSResponseException(null)
        val resultMap: MutableMap<String, CPMediaInfo> = if (response.isSuccessful) {
            // use closes the body once it has been read, because the body stream can be read only
            // once.
            val bodyString = response.body?.use {
                it.string()
            }

            val jsonObject: JsonObject? = if(bodyString != null){
                JsonParser.parseString(bodyString).asJsonObject
            } else {
                null
            }

            if(jsonObject != null) {

                val resultMap1 = mutableMapOf<String, CPMediaInfo>()

                jsonObject.entrySet().forEach { entry ->

                    val key = entry.key

                    val elementJsonObj = entry.value

                    var mediaInfo: CPMediaInfo? = null

                    if (elementJsonObj != null) {

                        // A failure on one entry is swallowed so the rest of the list still comes
                        // back; for example, {"a":{...},"b":"x"} gives a map holding only "a" if
                        // "b" fails to parse. Unlike the callback version, this path logs nothing.
                        try {
                            mediaInfo = VcmsUtils.parseMediaInfo(elementJsonObj.toString())
                        } catch (e: Exception) {
                            mediaInfo = null
                        }
                    }

                    if(key != null && mediaInfo != null) {
                        resultMap1[key] = mediaInfo!!
                    }
                }

                resultMap1

            } else {
                throw VCMSResponseException.generateVCMSResponseException(null)
            }

        } else {
            val bodyString = response.body?.use {
                it.string()
            }
            // The error body is read here so it can go into the exception together with the status
            // code and message.
            throw VCMSResponseException.generateVCMSResponseException("Twia getMediaInfoList", response.code, response.message, bodyString)
        }


        return resultMap

    }

    /**
     * OkHttp runs the callback on its own worker thread, not the caller's. A network failure
     * passes the raw IOException to onException, and a non-2xx status goes to onErrorResponse.
     */
    fun obtainMediaInfoList(playToken: String, paramList: List<MediaInfoParam?>, callback: MediaInfoListResultCallback) {
        requestMediaInfoList(playToken, paramList).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {

                val generateException = VCMSResponseException.generateVCMSResponseException(e)
                callback.onException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                if(response.isSuccessful) {

                    // The try covers reading and parsing the body, so a malformed response reaches
                    // onException instead of being thrown out of onResponse.
                    val resultMap: MutableMap<String, CPMediaInfo>? = try {

                        val bodyString = response.body?.use {
                            it.string()
                        }

                        val jsonObject: JsonObject? = if(bodyString != null){
                            JsonParser.parseString(bodyString).asJsonObject
                        } else {
                            null
                        }

                        if(jsonObject != null) {

                            val resultMap1 = mutableMapOf<String, CPMediaInfo>()

                            jsonObject.entrySet().forEach { entry ->

                                val key = entry.key

                                val elementJsonObj = entry.value

                                var mediaInfo: CPMediaInfo? = null

                                if (elementJsonObj != null) {

                                    try {
                                        mediaInfo = VcmsUtils.parseMediaInfo(elementJsonObj.toString())
                                    } catch (e: Exception) {
                                        if (loggable) {
                                            Logger.logError(TAG, "parseVideoResource", e)
                                        }
                                        mediaInfo = null
                                    }
                                }

                                if(key != null && mediaInfo != null) {
                                    resultMap1[key] = mediaInfo!!
                                }
                            }

                            resultMap1

                        } else {
                            null
                        }

                    } catch (e: Exception) {
                        callback.onException(e)
                        null
                    }

                    // A null map here means the catch above has already reported the exception.
                    if(resultMap != null) {
                        callback.onResult(resultMap)
                    }

                } else {

                    val bodyString = response.body?.use {
                        it.string()
                    }

                    val generateException = VCMSResponseException.generateVCMSResponseException("Twia getMediaInfoList", response.code, response.message, bodyString)
                    // onErrorResponse is called only when the factory returns an exception object.
                    if(generateException != null) {
                        callback.onErrorResponse(generateException)
                    }
                }

            }
        })
    }

    /**
     * Sets logging for this instance only; it controls the request-body log and the async
     * parse-error log.
     */
    fun loggable(loggable: Boolean) {
        this.loggable = loggable
    }

    /**
     * Gson serializes userAction and playerAction and parses the result back into JSON trees,
     * which are kept only if they are arrays (otherwise null). The scalar fields are copied into
     * WatchLogDetailV3Input, and the result is serialized to a string.
     */
    private fun generateWatchLogDetailOutput(watchLogDetail: WatchLogDetail) : String {
        val userActionObj = Gson().fromJson(Gson().toJson(watchLogDetail.userAction), JsonElement::class.java) as? JsonArray
        val playerActionObj = Gson().fromJson(Gson().toJson(watchLogDetail.playerAction), JsonElement::class.java) as? JsonArray

        val gson = com.google.gson.Gson()

        val watchLogDetailV3Input = WatchLogDetailV3Input(watchLogDetail.userId, watchLogDetail.reportId, watchLogDetail.category, watchLogDetail.currentSecond,
            watchLogDetail.actionSecond, watchLogDetail.territory, watchLogDetail.videoId, watchLogDetail.errorModel).also {
                it.userAction = userActionObj
                it.playerAction = playerActionObj
            }

        return gson.toJson(watchLogDetailV3Input)
    }

    private fun requestMediaInfoList(playToken: String, paramList: List<MediaInfoParam?>): Call {
        val url = Uri.withAppendedPath(Uri.parse(setting.hostUrl), MEDIA_INFO_PATH)

        val gson = com.google.gson.Gson()

        val jsonArray = JsonArray()

        // Each parameter becomes one JSON object in the array, in list order, and the array is the
        // POST body.
        paramList.forEach {

            val element = if(it == null) {
                JsonNull.INSTANCE
            } else {
                gson.toJsonTree(it)
            }

            jsonArray.add(element.asJsonObject)
        }

        val jsonString: String = jsonArray.toString().also {
            // Only the body is logged, so the bearer token does not appear in the log.
            if(loggable) { Logger.log(TAG, "requestMediaInfoList request: $it") }
        }

        val requestBody = jsonString.toRequestBody("application/json".toMediaType())

        val requestBuilder: Request.Builder = Request.Builder()
            .url(url.toString())
            .addHeader("Authorization", "Bearer $playToken")
            .addHeader("Content-Type", "application/json")
            .post(requestBody)

        val okHttpClient = obtainOkHttpClient()

        // Returns a Call that has not run yet, so the caller chooses execute or enqueue; an OkHttp
        // Call can run only once.
        val request = okHttpClient.newCall(requestBuilder.build())

        return request
    }


    /**
     * onResult receives the parsed map, onException receives network or parsing errors, and
     * onErrorResponse receives non-2xx responses.
     */
    interface MediaInfoListResultCallback {
        fun onResult(mediaInfoList: Map<String, CPMediaInfo>)
        fun onException(exception: Exception)
        fun onErrorResponse(error: VCMSResponseException)
    }

    /**
     * Returns without calling the callback when token or watchLogDetail is null. Otherwise it
     * sends the log asynchronously and reports the outcome only through the nullable callback.
     */
    override fun sendWatchLog(token: String?,
                              watchLogDetail: WatchLogDetail?,
                              callback: WatchLogSendCallback?,
                              platform: PlatformType,
                              deviceType: DeviceType,
                              deviceModel: String,
                              osType: OsType,
                              osVersion: String,
                              appVersion: String) {

        if(token == null) {
            return
        }

        if(watchLogDetail == null) {
            return
        }

        // Serialization is handed to VCMSHelperV3Kt's companion; the private
        // generateWatchLogDetailOutput in this class is not called here.
        val watchLogDetailOutputJsonStr: String = VCMSHelperV3Kt.Companion.generateWatchLogDetailOutput(watchLogDetail)

        val requestBody = watchLogDetailOutputJsonStr.toRequestBody("application/json".toMediaType())

        val okHttpClient = obtainOkHttpClient()

        val watchLogHostUrl = Uri.withAppendedPath(Uri.parse(setting.hostUrl), DETAIL_LOG)

        val requestBuilder = Request.Builder()
            .url(watchLogHostUrl.toString())
            .addHeader("Authorization", "Bearer ${token}")
            .post(requestBody)

        // Device headers are added after Authorization; an entry is skipped if its key or value is
        // null.
        VcmsUtils.buildDeviceHeaders(platform, deviceType, deviceModel, osType, osVersion, appVersion)
            .forEach { header ->
                val key = header.key
                val value = header.value
                if (key != null && value != null) {
                    requestBuilder.addHeader(key, value)
                }
            }


        val request = okHttpClient.newCall(requestBuilder.build())

        request.enqueue( object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback?.onException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // Any non-2xx status goes to onFail with the code and message; the response body
                // is left unread and closed.
                response.close()
                // The status code and message stay readable after close, because close releases
                // only the body; isSuccessful is true for codes 200 to 299.
                if(response.isSuccessful) {
                    callback?.onSuccess()
                } else {
                    callback?.onFail(response.code, response.message)
                }
            }

        })

    }

}


/**
 * These hosts back PROD_SETTING and UAT_SETTING; PROD_URL is also the builder's default host.
 */
const val PROD_URL = "https://api.service.example"
const val UAT_URL = "https://uat.service.example"

private const val OAUTH_PATH = "oauth/token"
/**
 * The path is appended to the host's base URL by requestMediaInfoList.
 */
private const val MEDIA_INFO_PATH = "video/mediaInfo"
/**
 * The path is appended to the host's base URL by sendWatchLog.
 */
private const val DETAIL_LOG = "watch/detaillog"

/**
 * Used as the tag for every Logger call in this class.
 */
private const val TAG = "TwiaHelper"
