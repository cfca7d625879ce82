/*
 * Declares a single Retrofit GET that fetches the client configuration wrapped in BaseApiResponse.
 */
package api

import com.zentevia.calritia.api.model.BaseApiResponse
import com.zentevia.calritia.api.model.ClientConfiguration
import retrofit2.Call
import retrofit2.http.GET

interface MiscApi {

    @GET("/misc/clientConfiguration")
    fun getClientConfiguration(): Call<BaseApiResponse<ClientConfiguration>>
}
