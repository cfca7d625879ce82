/*
 * Declares Retrofit GET endpoints for program and channel data, each returning a Call whose
 * payload is wrapped in BaseApiResponse. Lookups of a single item take a key or handle in the URL
 * path. List endpoints page through results with offset and limit query parameters. The recommend,
 * random and home endpoints also pass a session integer alongside the paging values. Some list
 * endpoints return full ProgramResult data and others return ProgramSummaryResult.
 */
package api

import com.zentevia.calritia.api.model.BaseApiResponse
import com.zentevia.calritia.api.model.CategoriesCollection
import com.zentevia.calritia.api.model.Channel
import com.zentevia.calritia.api.model.Program
import com.zentevia.calritia.api.model.ProgramResult
import com.zentevia.calritia.api.model.ProgramSummaryResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChannelApi {

    @GET("/channel/program/programInfo/{programKey}")
    fun getProgramInfo(@Path("programKey") programKey: String): Call<BaseApiResponse<Program>>

    @GET("/channel/channelInfo/{handle}")
    fun getChannelInfo(@Path("handle") handle: String): Call<BaseApiResponse<Channel>>

    @GET("/channel/categories")
    fun getCategories(): Call<BaseApiResponse<CategoriesCollection>>

    /**
     * Pages through programs linked to the key in the path; offset and limit select the window,
     * and session is passed through as a query value.
     */
    @GET("/channel/program/recommendPrograms/{programKey}")
    fun getRecommendPrograms(@Path("programKey") programKey: String, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("session") session: Int): Call<BaseApiResponse<ProgramResult>>

    /**
     * Searches by a typed label, sending type and value as separate query parameters and returning
     * summaries rather than full programs.
     */
    @GET("/channel/program/searchByLabel")
    fun searchProgramsByLabel(@Query("type") type: String, @Query("value") value: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<BaseApiResponse<ProgramSummaryResult>>

    @GET("/channel/program/searchByHashtag")
    fun searchProgramsByHashtag(@Query("hashtag") hashtag: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<BaseApiResponse<ProgramSummaryResult>>

    @GET("channel/program/randomProgramsInfo/{programKey}")
    fun getRandomPrograms(@Path("programKey") programKey: String, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("session") session: Int): Call<BaseApiResponse<ProgramResult>>

    /**
     * Lists home programs filtered by category key, returning summary results paged like the
     * search endpoints.
     */
    @GET("/channel/program/homePrograms")
    fun getHomePrograms(@Query("categoryKey") categoryKey: String, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("session") session: Int): Call<BaseApiResponse<ProgramSummaryResult>>

    /**
     * Lists a channel's programs by handle, with type sent as an extra query filter next to the
     * paging values.
     */
    @GET("/channel/program/channelPrograms/{handle}")
    fun getChannelPrograms(@Path("handle") handle: String, @Query("type") type: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<BaseApiResponse<ProgramSummaryResult>>

}
