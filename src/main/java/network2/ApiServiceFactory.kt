package network2

import android.text.TextUtils
import android.util.Log
import api.AuthApi
import aj.c0_2
import aj.t_2
import aj.w_2
import aj.y_2
import com.zentevia.calritia.api.pojo.DurationTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import fj.f_2
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import ni.l_2
import app.coroutine.b0_2
import preferences.AppProfile

internal class ApiServiceFactory(
    val config: ApiConfig,
    val applicationProfile: ApplicationProfile,
    val tokenProvider: AuthTokenProvider,
    val acceptLanguageProvider: AcceptLanguageProvider,
    isDebug: Boolean
) : ServiceFactory {

    var client: w_2? = null
    var authClient: w_2? = null
    val serviceCache: HashMap<Class<*>, Any> = HashMap()

    @Suppress("UNCHECKED_CAST")
    override fun <S> createService(serviceClass: Class<S>): S {
        // Lookup, build and caching all run under this lock, so concurrent callers share one
        // instance per class.
        synchronized(this) {
            var service: S? = serviceCache[serviceClass] as S?
            if (service != null) return service
            if (client == null) {
                synchronized(this) {
                    if (client == null) {
                        // Built once and reused by every service except AuthApi, which has its own
                        // client.
                        client = run {
                            val clientBuilder = createClientBuilder()
                            clientBuilder.c.add(BearerInterceptor())
                            w_2(clientBuilder)
                        }
                    }
                }
            }
            val retrofitBuilder = b0_2.b_2()
            retrofitBuilder.a(config.baseUrl)
            retrofitBuilder.b = Objects.requireNonNull(client, "client == null")
            val gson: Gson = GsonBuilder()
                .registerTypeAdapterFactory(DurationTypeAdapterFactory())
                .create()
            retrofitBuilder.d.add(rj.a_2(gson))
            retrofitBuilder.e.add(qj.h_2())
            val retrofit = retrofitBuilder.b()
            service = retrofit.b(serviceClass)
            // AuthApi uses this same map, so whichever factory method caches it first decides
            // which client it gets.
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
                            clientBuilder.c.add(
                                BasicAuthInterceptor(
                                    AppProfile.basicCredentials(config.authUsername, config.authPassword)
                                )
                            )
                            w_2(clientBuilder)
                        }
                    }
                }
            }
            val retrofitBuilder = b0_2.b_2()
            retrofitBuilder.a(config.authBaseUrl)
            retrofitBuilder.b = authClient!!
            val gson: Gson = GsonBuilder()
                .registerTypeAdapterFactory(DurationTypeAdapterFactory())
                .create()
            retrofitBuilder.d.add(rj.a_2(gson))
            retrofitBuilder.e.add(qj.h_2())
            val retrofit = retrofitBuilder.b()
            service = retrofit.b(AuthApi::class.java)
            serviceCache[AuthApi::class.java] = service
            return service
        }
    }

    /**
     * The token is read on every request, so a new token applies without rebuilding the client.
     */
    inner class BearerInterceptor : HeaderInterceptor(
        applicationProfile,
        acceptLanguageProvider
    ) {
        override fun addAuthorization(
            builder: y_2.a_2,
            authorization: String?,
        ): y_2.a_2 {
            var token: String? = tokenProvider.getAccessToken()
            // A null or empty token still sends an Authorization header, with an empty value.
            token = if (token != null && token.isNotEmpty()) "Bearer $token" else ""
            if (TextUtils.isEmpty(authorization)) {
                try {
                    builder.c("Authorization", token)
                } catch (e: IllegalArgumentException) {
                    // A rejected value is only logged; the request goes out without Authorization.
                    Log.e("ServiceGenerator", "initAuthorizationHeaders", e)
                }
            } else if (authorization != null) {
                // add the Bearer scheme when the existing value does not carry it
                val lowerFormat = authorization.lowercase(Locale.ROOT)
                // Comparing the lowercased copy means "Bearer", "BEARER" or "bearer" all count as
                // already present and are left unchanged.
                if (!l_2.m0(
                        lowerFormat,
                        "bearer ",
                        false
                    )
                ) {
                    builder.c.d("Authorization")
                    builder.c("Authorization", "Bearer $authorization")
                }
            }
            return builder
        }
    }

    inner class BasicAuthInterceptor(val credentials: String) :
        HeaderInterceptor(
            applicationProfile,
            acceptLanguageProvider
        ) {
        override fun addAuthorization(
            builder: y_2.a_2,
            authorization: String?,
        ): y_2.a_2 {
            // Any Authorization the caller set is always replaced here, unlike the bearer path,
            // which keeps it.
            builder.c.d("Authorization")
            builder.c("Authorization", "Basic $credentials")
            return builder
        }

        override fun addContentType(
            builder: y_2.a_2,
            contentType: String?,
        ): y_2.a_2 {
            // The form-encoded type is used only when the request set no Content-Type.
            if (TextUtils.isEmpty(contentType)) {
                builder.c("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
            }
            return builder
        }
    }

    companion object {
        @JvmStatic
        fun createClientBuilder(): w_2.a_2 {
            val intercept = w_2.a_2()
            intercept.x = bj.b_2.b(TimeUnit.SECONDS)
            intercept.y = bj.b_2.b(TimeUnit.SECONDS)
            intercept.z = bj.b_2.b(TimeUnit.SECONDS)
            intercept.h = false
            intercept.i = false
            return intercept
        }
    }

    /**
     * Adds version, device and language headers to every request; subclasses decide Authorization
     * and Content-Type.
     */
    abstract class HeaderInterceptor(
        val applicationProfile: ApplicationProfile,
        val acceptLanguageProvider: AcceptLanguageProvider
    ) : t_2 {

        override fun a(chain: f_2): c0_2 {
            val request = chain.e
            // headers already present on the original request
            val authorization: String? = request.c.a("Authorization")
            val contentType: String? = request.c.a("Content-Type")
            val httpHeaderAccept = request.c.a("Accept")
            val builder = request.a()
            // Accept-Language from the provider
            val lang = acceptLanguageProvider.getAcceptLanguage()
            val deviceType = applicationProfile.deviceType
            var deviceModel = applicationProfile.deviceModel
            // A null model becomes empty, so the filter below always runs and the header is never
            // null.
            if (TextUtils.isEmpty(deviceModel)) deviceModel = ""
            if(deviceModel != null){
                // keep only printable ASCII characters and tabs
                val sb = StringBuilder()
                val length = deviceModel.length
                for (i in 0 until length) {
                    val c: Char = deviceModel[i]
                    // Keeps 0x20 to 0x7E plus tab, so "Pixel™ 7" is sent as "Pixel 7".
                    if ((c.code > 0x1F || c == '\t') && c.code < 0x7F
                    ) {
                        sb.append(c)
                    }
                }
                deviceModel = sb.toString()
            }
            builder.c("ASIAPLAY-APP-VERSION", "1.0.4(24)")
            builder.c("ASIAPLAY-DEVICE-TYPE", deviceType)
            try {
                builder.c("ASIAPLAY-DEVICE-MODEL", deviceModel)
            }catch (e:Exception){}
            if (null != lang && lang.isNotEmpty()) {
                builder.c("Accept-Language", lang)
            }
            //custom Accept-Language
            val acceptLanguage: String? = request.c.a("Accept-Language")
            if (acceptLanguage != null && !TextUtils.isEmpty(acceptLanguage)) {
                // A value set on the request overrides the provider's; removing it first leaves a
                // single header.
                builder.c.d("Accept-Language")
                builder.a("Accept-Language", acceptLanguage)
            }
            // Both hooks get the header values read before rebuilding, and authorization is
            // applied before content type.
            val newBuilder = addContentType(addAuthorization(builder, authorization), contentType)
            // Default Accept is added only when the original request had none.
            if (TextUtils.isEmpty(httpHeaderAccept)) {
                newBuilder.c("Accept", "application/json; charset=utf-8")
            }
            newBuilder.d(request.b, request.d)
            val newRequest = newBuilder.b()
            return chain.b(newRequest)
        }

        abstract fun addAuthorization(builder: y_2.a_2, authorization: String?): y_2.a_2
        open fun addContentType(builder: y_2.a_2, contentType: String?): y_2.a_2 =
            builder
    }
}
