/*
 * Retrofit endpoints for a content server. The three suspend methods return the parsed body
 * directly, and the others return a Call that the caller must execute or enqueue. Paths that start
 * with a slash resolve from the host root, and the rest resolve relative to the base URL.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.CashierDependenciesResponse
import com.lorremex.trading.data.rest.api.response.CashierResourcesResponse
import com.lorremex.trading.data.rest.api.response.ContentResponse
import com.lorremex.trading.data.rest.api.response.TranslationsResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface CmsApi { // Content Management System - источник таблиц локализации, лотерей, статического контента и бинарных ресурсов

    /**
     * Streaming leaves the body unbuffered, so the caller must read and close it. encoded = true
     * keeps slashes in path unescaped, so nested files can be requested.
     */
    @Streaming
    @GET("{path}")
    suspend fun getBinary(@Path(value = "path", encoded = true) path: String): ResponseBody

    @GET("{path}")
    suspend fun getCashierResources(@Path(value = "path", encoded = true) path: String): CashierResourcesResponse

    @GET("cashier-dependencies.json")
    suspend fun getCashierDependencies(): CashierDependenciesResponse

    /**
     * A null staticVersion drops the v query parameter from the URL.
     */
    @GET("/uploads/texp/lottery/{brandName}/{lotteryId}/android/translations/{locale}.json")
    fun getTranslations(
        @Path("brandName") brandName: String,
        @Path("lotteryId") lotteryId: String,
        @Path("locale") locale: String,
        @Query("v") staticVersion: String?,
    ): Call<TranslationsResponse>

    @GET("/uploads/texp/lottery/{brandName}/{lotteryId}/android/bin/{imageUrl}")
    fun getLotteryBinary(
        @Path("brandName") brandName: String,
        @Path("lotteryId") lotteryId: String,
        @Path("imageUrl") imageUrl: String,
        @Query("v") staticVersion: String?,
    ): Call<TranslationsResponse>

    @GET("{locale}/static/{page}")
    fun getStaticContent(
        @Path("locale") locale: String,
        @Path("page") page: String,
    ): Call<ContentResponse>

}
