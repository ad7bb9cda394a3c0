/*
 * Retrofit interface declaring one GET request to the v1/status endpoint, returning a deferred
 * Call for StatusDataResponse.
 */
package app.api.status

import com.lorremex.trading.data.rest.api.response.StatusDataResponse
import retrofit2.Call
import retrofit2.http.GET

interface StatusApi {

    @GET("v1/status")
    fun getStatus(): Call<StatusDataResponse>
}
