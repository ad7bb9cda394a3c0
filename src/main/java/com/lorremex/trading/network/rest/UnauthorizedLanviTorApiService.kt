/*
 * Declares the same pair of Retrofit calls under the v1/unreg prefix: getTests overrides the
 * inherited declaration, and participation posts a ParticipationAbTest body.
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

interface UnauthorizedLanviTorApiService : BaseApiService {

    @GET("v1/unreg/tests")
    override fun getTests(): Call<AbTestsResponse>

    /**
     * Returns an unexecuted Call; no request is sent until the caller executes or enqueues it.
     */
    @POST("v1/unreg/participation")
    fun participation(
        @Body participationAbTest: ParticipationAbTest
    ): Call<AbTestResponse>
}
