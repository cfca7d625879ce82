/*
 * Declares a Retrofit service for the OAuth token endpoint. Both methods post a form-encoded body
 * to the same path and send the same six device and app headers. They differ only in whether a
 * refresh token field is included. Each returns an unexecuted Call for an AccessToken, so the
 * caller chooses whether to execute it synchronously or asynchronously.
 */
package api

import com.zentevia.calritia.api.model.AccessToken
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi{
    /**
     * Sends grant_type and refresh_token as form fields; the caller supplies the grant type value
     * rather than this method fixing it.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    fun refreshAccessToken(@Field("grant_type") grantType: String,
                        @Field("refresh_token") refreshToken: String,
                        @Header("ASIAPLAY-PLATFORM") platform: String,
                        @Header("ASIAPLAY-DEVICE-TYPE") deviceType: String,
                        @Header("ASIAPLAY-DEVICE-MODEL") deviceModel: String,
                        @Header("ASIAPLAY-OS-TYPE") osType: String,
                        @Header("ASIAPLAY-OS-VERSION") osVersion: String,
                        @Header("ASIAPLAY-APP-VERSION") appVersion: String): Call<AccessToken>

    /**
     * Uses the same endpoint and headers as refreshAccessToken, but the form body carries only
     * grant_type.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    fun loginAccessToken(@Field("grant_type") grantType: String,
                        @Header("ASIAPLAY-PLATFORM") platform: String,
                        @Header("ASIAPLAY-DEVICE-TYPE") deviceType: String,
                        @Header("ASIAPLAY-DEVICE-MODEL") deviceModel: String,
                        @Header("ASIAPLAY-OS-TYPE") osType: String,
                        @Header("ASIAPLAY-OS-VERSION") osVersion: String,
                        @Header("ASIAPLAY-APP-VERSION") appVersion: String): Call<AccessToken>

}
