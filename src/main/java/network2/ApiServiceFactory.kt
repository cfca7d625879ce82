/*
 * Builds Retrofit service proxies over two lazily built OkHttp clients: one sends a bearer token
 * for general APIs, the other sends Basic credentials to the auth base URL. Each proxy is cached
 * by interface class, and creation runs under the factory's lock. Both clients get their timeout
 * and redirect settings from createClientBuilder. Each request passes through HeaderInterceptor,
 * which adds device, version, language and Accept headers before the subclass hook sets
 * Authorization and, for auth calls, Content-Type.
 */
package network2

import android.text.TextUtils
import android.util.Log
import api.AuthApi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.zentevia.calritia.api.pojo.DurationTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import preferences.AppProfile

internal class ApiServiceFactory(
    val config: ApiConfig,
    val applicationProfile: ApplicationProfile,
    val tokenProvider: AuthTokenProvider,
    val acceptLanguageProvider: AcceptLanguageProvider,
    isDebug: Boolean
) : ServiceFactory {

    /**
     * Null until the first createService call, then shared by every service it creates.
     */
    var client: OkHttpClient? = null
    /**
     * Used only for AuthApi, so Basic credentials go only to config.authBaseUrl.
     */
    var authClient: OkHttpClient? = null
    /**
     * Both create methods share this map under the key AuthApi::class.java, so whichever of
     * createService(AuthApi) or createAuthService runs first decides which client later AuthApi
     * calls use.
     */
    val serviceCache: HashMap<Class<*>, Any> = HashMap()

    /**
     * The whole lookup, client build and cache insert run under this object's lock, so concurrent
     * callers for the same class get one proxy.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <S> createService(serviceClass: Class<S>): S {
        synchronized(this) {
            var service: S? = serviceCache[serviceClass] as S?
            if (service != null) return service
            if (client == null) {
                synchronized(this) {
                    if (client == null) {
                        client = run {
                            val clientBuilder = createClientBuilder()
                            // The interceptor asks tokenProvider for a token on every request, so
                            // a changed token applies without rebuilding the client.
                            clientBuilder.addInterceptor(BearerInterceptor())
                            clientBuilder.build()
                        }
                    }
                }
            }
            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl(config.baseUrl)
            retrofitBuilder.client(Objects.requireNonNull(client, "client == null")!!)
            // Every service gets its own Gson instance, each carrying the
            // DurationTypeAdapterFactory.
            val gson: Gson = GsonBuilder()
                .registerTypeAdapterFactory(DurationTypeAdapterFactory())
                .create()
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
            val retrofit = retrofitBuilder.build()
            service = retrofit.create(serviceClass)
            // Later calls for the same class return this proxy from the cache without rebuilding
            // Retrofit.
            serviceCache[serviceClass] = service as Any
            return service
        }
    }

    override fun createAuthService(): AuthApi {
        synchronized(this) {
            var service: AuthApi? = serviceCache[AuthApi::class.java] as? AuthApi
            if (service != null) return service
            if (authClient == null) {
                synchronized(this) {
                    if (authClient == null) {
                        authClient = run {
                            val clientBuilder = createClientBuilder()
                            clientBuilder.addInterceptor(
                                BasicAuthInterceptor(
                                    AppProfile.basicCredentials(config.authUsername, config.authPassword)
                                )
                            )
                            clientBuilder.build()
                        }
                    }
                }
            }
            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl(config.authBaseUrl)
            retrofitBuilder.client(authClient!!)
            val gson: Gson = GsonBuilder()
                .registerTypeAdapterFactory(DurationTypeAdapterFactory())
                .create()
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
            val retrofit = retrofitBuilder.build()
            service = retrofit.create(AuthApi::class.java)
            serviceCache[AuthApi::class.java] = service
            return service
        }
    }

    inner class BearerInterceptor : HeaderInterceptor(
        applicationProfile,
        acceptLanguageProvider
    ) {
        override fun addAuthorization(
            builder: Request.Builder,
            authorization: String?,
        ): Request.Builder {
            // A null or empty token gives an empty header value, while "abc" gives "Bearer abc".
            var token: String? = tokenProvider.getAccessToken()
            token = if (token != null && token.isNotEmpty()) "Bearer $token" else ""
            // The provider's token is used only when the caller set no Authorization header; a
            // caller value such as "xyz" becomes "Bearer xyz", while "BEARER xyz" is left
            // unchanged because the check works on the lowercased value.
            if (TextUtils.isEmpty(authorization)) {
                try {
                    builder.header("Authorization", token)
                } catch (e: IllegalArgumentException) {
                    // OkHttp rejects header values with illegal characters; the error is logged
                    // and the request goes on without this header.
                    Log.e("ServiceGenerator", "initAuthorizationHeaders", e)
                }
            } else if (authorization != null) {
                // add the Bearer scheme when the existing value does not carry it
                val lowerFormat = authorization.lowercase(Locale.ROOT)
                if (!lowerFormat.startsWith(
                        "bearer ",
                        false
                    )
                ) {
                    builder.removeHeader("Authorization")
                    builder.header("Authorization", "Bearer $authorization")
                }
            }
            return builder
        }
    }

    /**
     * Replaces any caller-supplied Authorization with the Basic value.
     */
    inner class BasicAuthInterceptor(val credentials: String) :
        HeaderInterceptor(
            applicationProfile,
            acceptLanguageProvider
        ) {
        override fun addAuthorization(
            builder: Request.Builder,
            authorization: String?,
        ): Request.Builder {
            builder.removeHeader("Authorization")
            builder.header("Authorization", "Basic $credentials")
            return builder
        }

        override fun addContentType(
            builder: Request.Builder,
            contentType: String?,
        ): Request.Builder {
            // Form encoding is only a default; a caller's own Content-Type is kept.
            if (TextUtils.isEmpty(contentType)) {
                builder.header("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
            }
            return builder
        }
    }

    companion object {
        @JvmStatic
        fun createClientBuilder(): OkHttpClient.Builder {
            val intercept = OkHttpClient.Builder()
            intercept.callTimeout(30, TimeUnit.SECONDS)
            intercept.connectTimeout(30, TimeUnit.SECONDS)
            intercept.readTimeout(30, TimeUnit.SECONDS)
            intercept.followRedirects(false)
            intercept.followSslRedirects(false)
            return intercept
        }
    }

    /**
     * Template interceptor: intercept adds the shared headers, then calls addAuthorization and
     * then addContentType on the same builder.
     */
    abstract class HeaderInterceptor(
        val applicationProfile: ApplicationProfile,
        val acceptLanguageProvider: AcceptLanguageProvider
    ) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // headers already present on the original request
            val authorization: String? = request.headers.get("Authorization")
            val contentType: String? = request.headers.get("Content-Type")
            val httpHeaderAccept = request.headers.get("Accept")
            val builder = request.newBuilder()
            // Accept-Language from the provider
            val lang = acceptLanguageProvider.getAcceptLanguage()
            val deviceType = applicationProfile.deviceType
            var deviceModel = applicationProfile.deviceModel
            // A null or empty model becomes "", so deviceModel is non-null from here on.
            if (TextUtils.isEmpty(deviceModel)) deviceModel = ""
            if(deviceModel != null){
                // keep only printable ASCII characters and tabs
                val sb = StringBuilder()
                val length = deviceModel.length
                for (i in 0 until length) {
                    val c: Char = deviceModel[i]
                    if ((c.code > 0x1F || c == '\t') && c.code < 0x7F
                    ) {
                        sb.append(c)
                    }
                }
                deviceModel = sb.toString()
            }
            // Hard-coded rather than read from applicationProfile.
            builder.header("ASIAPLAY-APP-VERSION", "1.0.4(24)")
            builder.header("ASIAPLAY-DEVICE-TYPE", deviceType)
            try {
                builder.header("ASIAPLAY-DEVICE-MODEL", deviceModel!!)
            }catch (e:Exception){}
            // The provider's language replaces the caller's copy that newBuilder carried over; the
            // lines below put the caller's value back, so the caller's value wins.
            if (null != lang && lang.isNotEmpty()) {
                builder.header("Accept-Language", lang)
            }
            //custom Accept-Language
            val acceptLanguage: String? = request.headers.get("Accept-Language")
            if (acceptLanguage != null && !TextUtils.isEmpty(acceptLanguage)) {
                builder.removeHeader("Accept-Language")
                builder.addHeader("Accept-Language", acceptLanguage)
            }
            val newBuilder = addContentType(addAuthorization(builder, authorization), contentType)
            // Applied after the hooks and only when the caller sent no Accept header.
            if (TextUtils.isEmpty(httpHeaderAccept)) {
                newBuilder.header("Accept", "application/json; charset=utf-8")
            }
            newBuilder.method(request.method, request.body)
            val newRequest = newBuilder.build()
            return chain.proceed(newRequest)
        }

        abstract fun addAuthorization(builder: Request.Builder, authorization: String?): Request.Builder
        /**
         * By default Content-Type is left as the caller set it.
         */
        open fun addContentType(builder: Request.Builder, contentType: String?): Request.Builder =
            builder
    }
}
