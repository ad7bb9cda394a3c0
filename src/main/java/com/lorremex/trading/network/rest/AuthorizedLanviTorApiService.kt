/*
 * Declares Retrofit endpoints under v1: getTests overrides the inherited declaration with a GET
 * binding, and participation posts a ParticipationAbTest body as JSON-free request body via the
 * configured converter.
 */
package com.lorremex.trading.network.rest

import app.remote.api.AbTestsApi as BaseApiService
import com.lorremex.trading.data.rest.api.response.AbTestResponse
import com.lorremex.trading.data.rest.api.response.AbTestsResponse
import com.lorremex.trading.data.types.ParticipationAbTest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthorizedLanviTorApiService : BaseApiService {

    @GET("v1/tests")
    override fun getTests(): Call<AbTestsResponse>

    /**
     * Not marked override, so the base API has no such member; callers must hold this interface
     * type to post participation.
     */
    @POST("v1/participation")
    fun participation(
        @Body participationAbTest: ParticipationAbTest
    ): Call<AbTestResponse>
}
