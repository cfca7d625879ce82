/*
 * Talks to a video content server over HTTP: it obtains a play-video OAuth token, fetches a
 * video's media info and posts watch logs. Every request URL is built from vcmsHostUrl at call
 * time, so the setup methods take effect on the next request. Token and media-info requests are
 * blocking HttpURLConnection calls. They read the response body as JSON and throw
 * VCMSResponseException unless the status is exactly 200 and the body parses; parseVideoResource
 * maps media-info JSON to CPMediaInfo. Watch logs go out through one shared, lazily created
 * OkHttpClient, as either plain JSON or a GraphQL body built from query assets, and carry the same
 * device-info headers as media-info requests.
 */
package com.zentevia.vcms.corev3;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;




import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.zentevia.vcms.base.DeviceType;
import com.zentevia.vcms.base.License;
import com.zentevia.vcms.base.OsType;
import com.zentevia.vcms.base.PlatformType;
import com.zentevia.vcms.base.VideoType;
import com.zentevia.vcms.base.WatchType;
import com.zentevia.vcms.core.VCMSResponseException;
import com.zentevia.vcms.model3.CPMediaInfo;
import com.zentevia.vcms.model3.CardInfo;
import com.zentevia.vcms.model3.CoverCardInfo;
import com.zentevia.vcms.model3.MediaInfoDefaultLanguage;
import com.zentevia.vcms.model3.OfflineInfo;
import com.zentevia.vcms.model3.SubtitleInfo;
import com.zentevia.vcms.model3.WatchLogDetailInput;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeWriter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import callback.WatchLogSendCallback;
import callback.VideoResourceListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.GraphqlLoader;

import graphql.GraphqlAsset;
import graphql.GraphqlBody;

import io.StreamUtils;

import logging.Logger;

import text.RegexHelper;

/**
 * Helper to interact with Vcms3 server. Support obtain playable VCMS token and video resource.
 */
public class VCMSHelperV3 {

    private static final String TAG = "VCMSHelperV3";

    private static final String PROPERTY_TERRITORY = "asiaplay-territory";
    /**
     * Relative endpoint paths, appended to vcmsHostUrl with Uri.withAppendedPath when each request
     * is built; the two watch-log paths are chosen by the graphQL flag in sendWatchLog.
     */
    static final String VCMS_OAUTH_END_POINT = "oauth/token";
    static final String VCMS_MOVIE_INFO_END_POINT = "video/v3/mediaInfo";
    static final String VCMS_REST_API_WATCH_LOG_END_POINT = "video/v3/watchlog";
    static final String VCMS_GRAPHQL_WATCH_LOG_END_POINT = "video/v3/graphql";

    /**
     * Query parameter names for the token request; grant_type is always sent with the play_video
     * value.
     */
    private static final String KEY_GRANT_TYPE = "grant_type";
    private static final String KEY_VIDEO_ID = "video_id";
    private static final String KEY_RESOURCE_CODE = "resource_code";
    private static final String KEY_WATCH_TYPE = "watch_type";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String VALUE_PLAY_VIDEO = "play_video";

    static final String VCMS_SERVER_UAT = "https://staging.media-service.example";
    static final String VCMS_SERVER_UATRC = "https://preview.media-service.example";

    static final String VCMS_SERVER = "https://media-service.example";

    /**
     * Full token URLs that the setup methods store in vcmsOAuthHostUrl; obtainVCMSToken builds its
     * own URL from vcmsHostUrl plus the oauth path.
     */
    static final String VCMS_TOKEN_API = VCMS_SERVER + "/" + VCMS_OAUTH_END_POINT;
    static final String VCMS_TOKEN_UAT_API = VCMS_SERVER_UAT + "/" + VCMS_OAUTH_END_POINT;

    /**
     * Per-instance configuration with production defaults; setupUAT, setupUATRC,
     * setupCustomizedVCMSUrl and setupHostAndTerritory overwrite these fields.
     */
    String vcmsOAuthHostUrl = VCMS_TOKEN_API;
    String vcmsHostUrl = VCMS_SERVER;
    /**
     * Null until setupUAT(String) or setupHostAndTerritory assigns it.
     */
    String apiEnvironmentTerritory = null;
    /**
     * Captured from Build when the instance is created; the request methods take model and OS
     * version as parameters instead of reading these fields.
     */
    String deviceModel = Build.MODEL;
    final String OS_VERSION = Build.VERSION.RELEASE;
    /**
     * False until enableLog is called; only obtainVideoResource checks it, to dump the request
     * headers and log the response code and body.
     */
    boolean loggerEnabled;

    public void enableLog() {
        this.loggerEnabled = true;
    }

    /**
     * @param clientCredentialBase64 Fill the value of OAuth client_id and client_secret with Base64 encoded algorithm output the content pass to this  parameter.
     *                               Base64.encodeToString((client_id + ":" + client_secret).getBytes(), Base64.NO_WRAP).
     * @param videoId                Specify which video you want to watch
     * @param watchLogType           Watch type of the request
     * @param deviceId               Optional. Identifier of the device that watches the video.
     * @param userId                 Optional. Identifier of the user who watches the video.
     * @return The parsed VCMS token
     * @throws VCMSResponseException when the token could not be obtained
     */
    public VCMSToken obtainVCMSToken(String clientCredentialBase64, String videoId, WatchType watchLogType, String deviceId, String userId) throws VCMSResponseException {
        // Passes null as the resource code, so only video_id is added as a filter.
        return obtainVCMSToken(clientCredentialBase64, videoId, null, watchLogType, deviceId, userId);
    }

    /**
     * @param clientCredentialBase64 Fill the value of OAuth client_id and client_secret with Base64 encoded algorithm output the content pass to this  parameter.
     *                               Base64.encodeToString((client_id + ":" + client_secret).getBytes(), Base64.NO_WRAP).
     * @param condition1             Filter condition #1 is videoId
     * @param condition2             Filter condition #2 is resourceCode
     * @param watchLogType           Watch type of the request
     * @param deviceId               Optional. Identifier of the device that watches the video.
     * @param userId                 Optional. Identifier of the user who watches the video.
     * @return The parsed VCMS token
     * @throws VCMSResponseException when the token could not be obtained
     */
    public VCMSToken obtainVCMSToken(String clientCredentialBase64, String condition1, String condition2, WatchType watchLogType, String deviceId, String userId) throws VCMSResponseException {

        // Example: condition1 "v42", condition2 null, deviceId null, userId "u7" gives
        // host/oauth/token?grant_type=play_video&video_id=v42&watch_type=<key>&user_id=u7. Each
        // null optional argument is simply left out.
        Uri vcmsOAuthUri = Uri.withAppendedPath(Uri.parse(vcmsHostUrl), VCMS_OAUTH_END_POINT);

        Uri.Builder uriBuilder = vcmsOAuthUri.buildUpon();
        uriBuilder = uriBuilder.appendQueryParameter(KEY_GRANT_TYPE, VALUE_PLAY_VIDEO);

        if (condition1 != null)
            uriBuilder = uriBuilder.appendQueryParameter(KEY_VIDEO_ID, condition1);
        if (condition2 != null)
            uriBuilder = uriBuilder.appendQueryParameter(KEY_RESOURCE_CODE, condition2);
        // watchLogType is required: getKey is called on it with no null check.
        uriBuilder = uriBuilder.appendQueryParameter(KEY_WATCH_TYPE, watchLogType.getKey());
        if (deviceId != null)
            uriBuilder = uriBuilder.appendQueryParameter(KEY_DEVICE_ID, deviceId);
        if (userId != null)
            uriBuilder = uriBuilder.appendQueryParameter(KEY_USER_ID, userId);

        vcmsOAuthUri = uriBuilder.build();
        String vcmsServerUrl = vcmsOAuthUri.toString();

        JSONObject json = null;
        boolean isSuccess = false;
        // Starts at 200, so a failure before any response (for example a malformed URL) is
        // reported with code 200 and a null message and body.
        int code = 200;
        String message = null;
        String bodyStr = null;
        try {
            URL url = new URL(vcmsServerUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Every argument travels in the query string. No request body is written, and the
            // client credentials go only in the Basic Authorization header.
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Authorization", "Basic " + clientCredentialBase64);

            conn.setUseCaches(false);

            // getResponseCode sends the request; the message and streams are read after it.
            code = conn.getResponseCode();
            message = conn.getResponseMessage();

            InputStream is;
            // Only exactly 200 counts as success. Any other status, including other 2xx codes,
            // reads the error stream and ends in an exception below.
            if (code == 200) {
                is = conn.getInputStream();
                if (is != null) {
                    bodyStr = StreamUtils.readString(is);
                    isSuccess = true;
                }
            } else {
                is = conn.getErrorStream();
                if (is != null) {
                    bodyStr = StreamUtils.readString(is);
                }
            }

            if (is != null)
                is.close(); //release the resource
            // Error bodies are parsed too, but json is only used on success. A non-JSON body
            // throws JSONException, which is caught below and leaves json null.
            if (bodyStr != null) {
                json = new JSONObject(bodyStr);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isSuccess && json != null) {
            return parseVCMSTokenFromJSONObject(json);
        } else {
            throw VCMSResponseException.generateVCMSResponseException("Fail to request VCMS access token", code, message, bodyStr);
        }
    }

    /**
     * Missing fields become empty strings through optString, and a missing expires_in becomes 0,
     * so a reply without a token still returns a non-null VCMSToken.
     */
    public static VCMSToken parseVCMSTokenFromJSONObject(JSONObject json) {
        VCMSToken result = new VCMSToken();
        result.access_token = json.optString("access_token");
        result.watch_type = json.optString("watch_type");
        result.expires_in = json.optInt("expires_in", 0);
        return result;
    }

    /**
     * Set VCMS server to UAT server
     *
     * @param apiEnvironmentTerritory Your territory code
     * @return This instance
     */
    public VCMSHelperV3 setupUAT(String apiEnvironmentTerritory) {
        // The hosts are switched first, then the territory is stored. Both setupUAT overloads
        // return this so calls can be chained.
        setupUAT();
        this.apiEnvironmentTerritory = apiEnvironmentTerritory;
        return this;
    }

    /**
     * Set VCMS server to UAT server
     *
     * @return This instance
     */
    public VCMSHelperV3 setupUAT() {
        // Moves both the API host and the stored token URL to the staging server.
        vcmsHostUrl = VCMS_SERVER_UAT;
        vcmsOAuthHostUrl = VCMS_TOKEN_UAT_API;
        return this;
    }

    /**
     * Set VCMS server to UATRC server
     *
     * @return This instance
     */
    public VCMSHelperV3 setupUATRC() {
        // Uses the preview host for API calls but stores the same token URL as setupUAT.
        vcmsHostUrl = VCMS_SERVER_UATRC;
        vcmsOAuthHostUrl = VCMS_TOKEN_UAT_API;
        return this;
    }

    /**
     * Setup customized VCMS URL
     *
     * @param vcmsApiUrl VCMS endpoint
     * @return This instance
     */
    public VCMSHelperV3 setupCustomizedVCMSUrl(String vcmsApiUrl) {
        // Changes only the API host; the stored token URL and the territory keep their values.
        vcmsHostUrl = vcmsApiUrl;
        return this;
    }

    /**
     * Set VCMS server and territory
     *
     * @param vcmsServerUrl           VCMS server
     * @param apiEnvironmentTerritory Your territory code
     * @return This instance
     */
    public VCMSHelperV3 setupHostAndTerritory(String vcmsServerUrl, String apiEnvironmentTerritory) {
        // A null server URL keeps the current host. The territory is always overwritten, so
        // passing null clears one set earlier.
        if (vcmsServerUrl != null)
            this.vcmsHostUrl = vcmsServerUrl;
        this.apiEnvironmentTerritory = apiEnvironmentTerritory;
        return this;
    }

    /**
     * Request personalized video resource
     *
     * @param accessToken    access token for authenticating
     * @param videoId        A video ID available in VCMS
     * @param platformType   Platform type
     * @param deviceType     Device type
     * @param deviceModel    Device model
     * @param osType         Device platform type
     * @param osVersionName  OS version
     * @param appVersionName App version
     * @return CPMediaInfo object
     * @throws VCMSResponseException thrown when the response code from server is not 200 or the response can't be parsed.
     */
    public CPMediaInfo obtainVideoResource(String accessToken, String videoId,
                                           PlatformType platformType, DeviceType deviceType,
                                           String deviceModel, OsType osType, String osVersionName, String appVersionName) throws VCMSResponseException {
        // A null or empty videoId requests the bare mediaInfo path; otherwise the id is appended
        // as one more path segment, e.g. host/video/v3/mediaInfo/abc.
        Uri vcmsMovieInfoUri = Uri.withAppendedPath(Uri.parse(vcmsHostUrl), VCMS_MOVIE_INFO_END_POINT);
        vcmsMovieInfoUri = (null == videoId || videoId.isEmpty()) ? vcmsMovieInfoUri : Uri.withAppendedPath(vcmsMovieInfoUri, videoId);

        HttpURLConnection conn = null;
        JSONObject json = null;
        boolean isSuccess = false;
        int code = 200;
        String message = null;
        String bodyStr = null;
        // Keeps the caught exception so it can be attached as the cause of the
        // VCMSResponseException thrown at the end.
        Exception ex = null;
        String vcmsServerUrl = vcmsMovieInfoUri.toString();
        try {
            URL url = new URL(vcmsServerUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");

            // With a null token the request is sent without an Authorization header.
            if (accessToken != null)
                conn.setRequestProperty("Authorization", "Bearer " + accessToken);

            // generateDeviceInfoProperties calls getKey on the three enum arguments, so a null one
            // throws NullPointerException. That is not among the caught types and leaves this
            // method directly. Entries with a null value, such as a null deviceModel, are skipped
            // here.
            Map<String, String> cvappInfo = generateDeviceInfoProperties(platformType, deviceType, deviceModel, osType, osVersionName, appVersionName);
            if (cvappInfo != null) {
                for (Map.Entry<String, String> entrySet : cvappInfo.entrySet()) {
                    if (entrySet.getKey() != null && entrySet.getValue() != null)
                        conn.setRequestProperty(entrySet.getKey(), entrySet.getValue());
                }
            }

            // Runs before the request is sent, while the request properties can still be read; any
            // failure while logging is ignored so it cannot stop the request.
            if (loggerEnabled) {
                try {
                    dumpConnection(conn);
                } catch (Exception e) {

                }
            }


            // Redirects are not followed, so a 3xx reply becomes a failure with its status code
            // rather than being fetched from the new location.
            conn.setInstanceFollowRedirects(false);
            conn.setDoInput(true);

            code = conn.getResponseCode();
            message = conn.getResponseMessage();

            InputStream is;
            if (code == 200) {
                is = conn.getInputStream();
                if (is != null) {
                    bodyStr = StreamUtils.readString(is);
                    isSuccess = true;
                }
            } else {
                is = conn.getErrorStream();
                if (is != null) {
                    bodyStr = StreamUtils.readString(is);
                }
            }

            if (is != null)
                is.close(); //release the resource

            // Logs the whole media-info body, which can hold signed CDN tokens and license
            // headers.
            if (loggerEnabled) {
                logd(TAG, "Response= " + code + " message=" + message);
                logd(TAG, "getMediaInfo= " + bodyStr);
            }
            if (bodyStr != null) {
                json = new JSONObject(bodyStr);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            ex = e;
        } catch (SocketTimeoutException e) {
            ex = e;
            e.printStackTrace();
        } catch (UnknownHostException e) {
            ex = e;
            e.printStackTrace();
        } catch (IOException e) {
            ex = e;
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            ex = e;
        }


        // Success needs a 200 status, a non-null stream and a body that parses as JSON; anything
        // else throws, with the code, message, body and cause attached.
        if (isSuccess && json != null) {
            return parseVideoResource(json);
        } else {
            throw VCMSResponseException.generateVCMSResponseException("Fail to request VCMS video resource", code, message, bodyStr, ex);
        }
    }


    /**
     * Request personalized video resource asynchronously.
     * Notify event to {@link VideoResourceListener#onFail()} when failed to request video resource.
     * Notify event to {@link VideoResourceListener#onError()} if have any exceptions.
     *
     * @param sessionToken   access token for authenticating
     * @param videoId        A video ID available in VCMS
     * @param platformType   Platform type
     * @param deviceType     Device type
     * @param deviceModel    Device model
     * @param osType         Device platform type
     * @param osVersionName  OS version
     * @param appVersionName App version
     * @param listener       VideoResourceListener
     */
    public void obtainVideoResource(final String sessionToken, final String videoId,
                                    final PlatformType platformType, final DeviceType deviceType,
                                    final String deviceModel, final OsType osType,
                                    final String osVersionName,
                                    final String appVersionName,
                                    final VideoResourceListener listener) {
        // Runs the blocking request on a new single-thread executor so the caller's thread is not
        // blocked; results come back only through the listener.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                handleVideoResourceRequest(sessionToken, videoId, platformType, deviceType, deviceModel, osType, osVersionName, appVersionName, listener);
            }
        });
    }

    /**
     * Static, so one client is shared by every instance of this helper. It is created on first use
     * by obtainOkHttpClient.
     */
    static OkHttpClient okHttpClient;

    /**
     * Lazily builds the client with OkHttp's default settings on the first watch-log send, then
     * returns the same instance each time.
     */
    private synchronized OkHttpClient obtainOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /**
     * Send watch log to server.
     *
     * @param accessToken    access token for authenticating
     * @param data           WatchLogDetailInput
     * @param listener       WatchLogSendCallback
     * @param platformType   Platform type
     * @param deviceType     DeviceType
     * @param deviceModel    Device model
     * @param osType         OsType
     * @param osVersionName  OS version
     * @param appVersionName App version
     */
    public void sendWatchLog(Context context, String accessToken, final WatchLogDetailInput data, final WatchLogSendCallback listener,
                             PlatformType platformType, DeviceType deviceType,
                             String deviceModel, OsType osType, String osVersionName, String appVersionName) {

        // The public overload always sends the plain JSON form to the REST watch-log endpoint.
        sendWatchLog(context, accessToken, data, listener, platformType, deviceType, deviceModel, osType, osVersionName, appVersionName, false);
     }


    private void sendWatchLog(Context context, String accessToken, final WatchLogDetailInput data, final WatchLogSendCallback listener,
                             PlatformType platformType, DeviceType deviceType,
                             String deviceModel, OsType osType, String osVersionName, String appVersionName, boolean graphQL) {
        // A null context or token returns at once, with no request and no listener callback.
        if (context == null || accessToken == null) return;

        String json;
        if (graphQL) {
            // The GraphQL form reads query text from assets through the context; the REST form
            // serializes data directly with Gson.
            json = getWatchLogDetailQueryBody(context, data);
        } else {
            Gson gson = new Gson();
            json = gson.toJson(data);
        }

        // Logs the full payload through Logger on every send, whether or not enableLog was called.
        Logger.log(TAG, "sendWatchLog action="+json);

        OkHttpClient okClient = obtainOkHttpClient();


        MediaType jsonContentType = MediaType.Companion.get("application/json");

        RequestBody requestBody = RequestBody.Companion.create(json, jsonContentType);

        // The graphQL flag picks the path under the same host, so both forms go to the server set
        // by the setup methods.
        Uri uri = graphQL? Uri.withAppendedPath(Uri.parse(vcmsHostUrl), VCMS_GRAPHQL_WATCH_LOG_END_POINT):
                Uri.withAppendedPath(Uri.parse(vcmsHostUrl), VCMS_REST_API_WATCH_LOG_END_POINT);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(uri.toString());
        requestBuilder.addHeader("Authorization", "Bearer " + accessToken);
        requestBuilder.method("POST", requestBody);

        // Transporting the device info
        Map<String, String> cvappInfo = generateDeviceInfoProperties(platformType, deviceType, deviceModel, osType, osVersionName, appVersionName);
        if (cvappInfo != null) {
            for (Map.Entry<String, String> entrySet : cvappInfo.entrySet()) {
                if (entrySet.getKey() != null && entrySet.getValue() != null)
                    requestBuilder.addHeader(entrySet.getKey(), entrySet.getValue());
            }
        }

        Request request = requestBuilder.build();

        Call task = okClient.newCall(request);

        // enqueue returns at once; OkHttp calls these callbacks on its own worker threads, not the
        // main thread, so the listener must handle threading itself.
        task.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null)
                    listener.onException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read, so the response is closed first; code and message stay
                // available. isSuccessful accepts any 2xx status, unlike the exact-200 check in
                // the blocking methods.
                response.close();
                if (response.isSuccessful()) {
                    if (listener != null)
                        listener.onSuccess();
                } else {
                    if (listener != null)
                        listener.onFail(response.code(), response.message());
                }
            }
        });
    }

    /**
     * Runs on the executor thread. Only onReady is posted to the main looper; onFail and onError
     * are called directly on this background thread.
     */
    private void handleVideoResourceRequest(String sessionToken, String videoId,
                                            PlatformType platformType, DeviceType deviceType,
                                            String appKey, OsType osType, String osVersionName,
                                            String appVersionName,
                                            VideoResourceListener listener) {
        try {
            CPMediaInfo info = obtainVideoResource(sessionToken, videoId, platformType, deviceType, appKey, osType, osVersionName, appVersionName);

            if (listener != null) {
                Handler uiHandler = new Handler(Looper.getMainLooper());

                final CPMediaInfo mediaInfo = info;
                // The result is copied into a final local so the lambda can capture it and hand it
                // to onReady on the main thread.
                uiHandler.post(() -> notifyReady(listener, mediaInfo));
            }
        } catch (VCMSResponseException e) {
            e.printStackTrace();

            if (listener != null) {
                // A malformed error body is caught here, so onFail is still called whatever the
                // server sent.
                if (e.errorBody != null) {
                    try {
                        JSONObject json = new JSONObject(e.errorBody);
                        String code = json.optString("code");
                        String message = json.optString("message");

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

                listener.onFail();
            }
        } catch (Exception e) {
            if (listener != null)
                listener.onError();
        }
    }

    /**
     * Notifies that the media info is ready; with no listener given, there is nobody to tell.
     *
     * @param mediaInfo CPMediaInfo
     */
    public static void notifyMediaInfoReady(final CPMediaInfo mediaInfo) {
        // Passing a null listener makes notifyReady do nothing, so this call has no effect.
        notifyReady(null, mediaInfo);
    }

    /**
     * Wraps the query and variables in a GraphqlBody. When no operation name is set, the first
     * result of RegexHelper.findMatches for a "query Name" or "mutation Name" pattern is used, or
     * an empty string when nothing matches.
     */
    private GraphqlBody createBodyParams(JsonObject gqlVariables, String gqlQuery) {
        final GraphqlBody mBodyParams = new GraphqlBody();
        mBodyParams.query = gqlQuery;
        mBodyParams.variables = gqlVariables;
        if (TextUtils.isEmpty(mBodyParams.operationName)) {
            String queryName = "";
            List<String> list = RegexHelper.findMatches(mBodyParams.query, "(query\\s|mutation\\s)(\\w+)");
            if (list.size() > 0) {
                queryName = list.get(0);
            }
            mBodyParams.operationName = queryName;
        }
        return mBodyParams;
    }

    /**
     * Builds the GraphQL JSON body for a watch log: the data becomes the variables object
     * {"input": data}, and the query is the CreateWatchLogDetail asset followed by the fragment
     * assets it spreads.
     */
    private String getWatchLogDetailQueryBody(Context context, WatchLogDetailInput data) {

        Gson gson = new Gson();
        JsonElement je;
        if (data == null) {
            je = JsonNull.INSTANCE;
        } else {
            // Serializes with the runtime class, so fields declared in a subclass of
            // WatchLogDetailInput are included in the tree.
            Class cls = data.getClass();
            JsonTreeWriter treeWriter = new JsonTreeWriter();
            gson.toJson(data, cls, treeWriter);
            je = treeWriter.get();
        }

        // Null data gives JsonNull, and getAsJsonObject throws IllegalStateException on it, so
        // null data does not produce a body.
        JsonObject gqlVariables = je.getAsJsonObject();
        JsonObject input = new JsonObject();
        input.add("input", gqlVariables);

        // Creates the shared loader on first use and keeps it in the static instance field for
        // later calls.
        if (GraphqlLoader.instance == null) {
            GraphqlLoader.instance = new GraphqlLoader();
        }
        GraphqlAsset createWatchLogDetail = GraphqlAsset.WATCH_LOG_DETAIL;
        String gqlQuery = GraphqlLoader.instance.readAsset(context, createWatchLogDetail.folder, "CreateWatchLogDetail.graphql");
        StringBuilder queryBuilder = new StringBuilder(gqlQuery);
        // An empty or null query skips the fragment lookup, and the body is built from whatever
        // text was read.
        if (!TextUtils.isEmpty(gqlQuery)) {
            // Append the fragments referenced by the query
            List<String> list = RegexHelper.findMatches(gqlQuery, "(\\.{3})(\\w+)");
            for (String fragName: list) {
                String fragment = GraphqlLoader.instance.readAsset(context, createWatchLogDetail.folder + "/fragment", fragName+".graphql");
                if (!TextUtils.isEmpty(fragment)) {
                    queryBuilder.append("\n");
                    queryBuilder.append(fragment);
                }
            }
        }

        String completeQuery = queryBuilder.toString();
        GraphqlBody mBodyParams = createBodyParams(input, completeQuery);
        String json = new Gson().toJson(mBodyParams);
        return json;
    }

    private static void notifyReady(final VideoResourceListener listener, final CPMediaInfo mediaInfo) {
        if (listener != null)
            listener.onReady(mediaInfo);
    }

    /**
     * All debug output goes to logcat under one fixed tag, with this class's TAG put in front of
     * the message.
     */
    private static void logd(String tag, String msg) {
        Log.d("CPLog", tag + ": " + msg);
    }

    /**
     * Logs the URL and each request header, then a curl line that reproduces the request. A header
     * with values a and b prints "Key = a, b" and adds two -H options. Authorization values are
     * shown as <hidden> in both outputs.
     */
    private static void dumpConnection(HttpURLConnection conn) {
        URL url = conn.getURL();

        logd(TAG, "getMediaInfo " + url);

        logd(TAG, "Properties --------\n");
        Map<String, List<String>> propertyMap = conn.getRequestProperties();
        StringBuilder tempBuilder = new StringBuilder("\n");
        StringBuilder curlBuilder = new StringBuilder("curl ");
        for (Map.Entry<String, List<String>> entry : propertyMap.entrySet()) {
            tempBuilder.append(entry.getKey());
            tempBuilder.append(" = ");
            List<String> value = entry.getValue();
            int count = 0;
            // A header with no value list gets size 0, so its key is printed with nothing after it
            // and no -H option is added.
            int size = value != null ? value.size() : count;
            for (int i = 0; i < size; i++) {
                String temp = value.get(i);
                // Keep the access token out of the log
                if ("Authorization".equalsIgnoreCase(entry.getKey())) {
                    temp = "<hidden>";
                }
                tempBuilder.append(temp);
                if (i < size - 1) {
                    tempBuilder.append(", ");
                }

                curlBuilder.append("-H \"");
                curlBuilder.append(entry.getKey());
                curlBuilder.append(": ");
                curlBuilder.append(temp);
                curlBuilder.append("\" ");
            }


            tempBuilder.append("\n");
        }
        curlBuilder.append(" ");
        curlBuilder.append(url);
        logd(TAG, tempBuilder.toString());
        logd(TAG, "Properties --------");
        logd(TAG, "curl getMediaInfo: " + curlBuilder);
    }

    /**
     * Generate CVAPP information via HTTP header properties
     *
     * @param platformType   platform type
     * @param deviceType     device type
     * @param deviceModel    device model
     * @param osType         OS type
     * @param osVersionName  OS version
     * @param appVersionName App version
     * @return customized HTTP header properties
     */
    @Deprecated
    public static HashMap<String, String> generateDeviceInfoProperties(
            PlatformType platformType, DeviceType deviceType, String deviceModel,
            OsType osType, String osVersionName, String appVersionName) {

        // Builds the six device-info headers. The enum arguments must be non-null because getKey
        // is called on each; null strings are stored as null values, and both callers skip those
        // entries.
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("ASIAPLAY-PLATFORM", platformType.getKey());
        result.put("ASIAPLAY-DEVICE-TYPE", deviceType.getKey());
        result.put("ASIAPLAY-DEVICE-MODEL", deviceModel);
        result.put("ASIAPLAY-OS-TYPE", osType.getKey());
        result.put("ASIAPLAY-OS-VERSION", osVersionName);
        result.put("ASIAPLAY-APP-VERSION", appVersionName);

        return result;
    }

    /**
     * Static implementation to generate Base64-Encoded BASIC OAuth; user_id and user_password plus colon separator by Base64 algorithm.
     *
     * @param user_id       client or user id
     * @param user_password client secret or user password
     * @return encoded authentication string in Base64 Basic OAUTH, or null when an argument is null.
     */
    public static String generateBasicOAuth(String user_id, String user_password) {
        // Example: "a" and "b" give "a:b", encoded as "YTpi". NO_WRAP keeps line breaks out of the
        // header value. A null on either side returns null.
        String result = null;
        if (user_id != null && user_password != null) {
            String auth = user_id + ":" + user_password;
            result = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
        }

        return result;
    }

    /**
     * @param json JSON object
     * @return CPMediaInfo object
     */
    @Deprecated
    public static CPMediaInfo parseVideoResource(JSONObject json) {
        // Missing strings become empty and missing ints 0 through optString and optInt.
        // subtitleInfo is always a non-null list, and array elements that are not objects are
        // skipped.
        CPMediaInfo mediaInfo = new CPMediaInfo();
        mediaInfo.videoId = json.optString("videoId");
        mediaInfo.duration = json.optInt("duration", 0);
        mediaInfo.videoUrl = json.optString("videoUrl");
        mediaInfo.videoType = VideoType.parse(json.optString("videoType"));

        JSONArray subtitleInfos = json.optJSONArray("subtitleInfo");
        mediaInfo.subtitleInfo = new ArrayList<>();
        if (subtitleInfos != null) {
            for (int i = 0; i < subtitleInfos.length(); ++i) {
                JSONObject js = subtitleInfos.optJSONObject(i);
                if (js != null) {
                    SubtitleInfo subtitleInfo = new SubtitleInfo();
                    subtitleInfo.language = js.optString("language");
                    subtitleInfo.src = js.optString("src");
                    mediaInfo.subtitleInfo.add(subtitleInfo);
                }
            }
        }

        mediaInfo.maxBitrate = json.optInt("maxBitrate", 0);
        mediaInfo.maxResolution = json.optInt("maxResolution", 0);
        mediaInfo.adTagUrl = json.optString("adTagUrl");
        mediaInfo.thumbnailUrl = json.optString("thumbnailUrl");

        // Without a defaultLanguage object, mediaInfoDefaultLanguage keeps whatever value
        // CPMediaInfo gives it.
        JSONObject mediaInfoDefaultLanguageJs = json.optJSONObject("defaultLanguage");
        if (mediaInfoDefaultLanguageJs != null) {
            MediaInfoDefaultLanguage mediaInfoDefaultLanguage = new MediaInfoDefaultLanguage();
            mediaInfoDefaultLanguage.audio = mediaInfoDefaultLanguageJs.optString("audio");
            mediaInfoDefaultLanguage.subtitle = mediaInfoDefaultLanguageJs.optString("subtitle");

            mediaInfo.mediaInfoDefaultLanguage = mediaInfoDefaultLanguage;
        }

        // Copies every key of signedCdnToken into a string map, converting each value with
        // optString.
        JSONObject signedCdnTokenJs = json.optJSONObject("signedCdnToken");
        if (signedCdnTokenJs != null) {
            Iterator<String> keys = signedCdnTokenJs.keys();
            if (keys != null) {
                HashMap<String, String> map = new HashMap<>();
                while (keys.hasNext()) {
                    String key = keys.next();

                    map.put(key, signedCdnTokenJs.optString(key));
                }

                mediaInfo.signedCdnToken = map;
            }
        }

        // Offline video
        JSONObject offlineJs = json.optJSONObject("offline");
        if (offlineJs != null) {
            OfflineInfo offlineInfo = new OfflineInfo();
            // A missing version defaults to 1 and a missing support flag to false.
            offlineInfo.support = offlineJs.optBoolean("support", false);
            offlineInfo.version = offlineJs.optInt("version", 1);

            mediaInfo.offline = offlineInfo;
        }

        // Offline video license
        JSONObject licenseJs = json.optJSONObject("license");
        if (licenseJs != null) {
            License license = new License();
            license.url = licenseJs.optString("url");

            // extraHeaders is always set to a map, empty when the license has no extraHeaders
            // object, so callers can iterate it without a null check.
            JSONObject extraHeadersJs = licenseJs.optJSONObject("extraHeaders");
            Iterator<String> keys = extraHeadersJs != null ? extraHeadersJs.keys() : null;
            HashMap<String, String> map = new HashMap<>();
            license.extraHeaders = map;

            if (keys != null) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (key != null) {
                        String value = extraHeadersJs.optString(key);
                        map.put(key, value);
                    }
                }
            }

            mediaInfo.license = license;
        }

        mediaInfo.ratingCardUrl = json.optString("ratingCardUrl");

        // A missing terminate value reads as 0.
        mediaInfo.terminate = json.optInt("terminate", 0);

        // Cover cards
        JSONObject coverCardJs = json.optJSONObject("cards");
        if (coverCardJs != null) {
            CoverCardInfo coverCardInfo = new CoverCardInfo();

            //Warning card
            JSONObject warningCardJs = coverCardJs.optJSONObject("warning");
            if (warningCardJs != null) {
                // A missing second reads as 0 and a missing url as an empty string; a card is
                // created only when its object is present.
                int second = warningCardJs.optInt("second");
                String url = warningCardJs.optString("url");
                coverCardInfo.warning = new CardInfo(url, second);
            }

            //Rating card
            JSONObject ratingCardJs = coverCardJs.optJSONObject("rating");
            if (ratingCardJs != null) {
                int second = ratingCardJs.optInt("second");
                String url = ratingCardJs.optString("url");
                coverCardInfo.rating = new CardInfo(url, second);
            }

            mediaInfo.cards = coverCardInfo;
        }

        return mediaInfo;
    }

}
