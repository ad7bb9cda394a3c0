/*
 * Retrofit interface that posts click-stream data. Both calls return an EmptyResponse, so the
 * caller learns only whether the request succeeded.
 */
package app.remote.api

import com.lorremex.trading.data.EmptyResponse
import com.lorremex.trading.data.types.ClickStreamEvent
import com.lorremex.trading.data.types.clickstream.ClickStreamMetric
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface ClickStreamApi {
    /**
     * Sends the whole list of metrics in a single request body.
     */
    @POST("v1/metrics")
    fun postMetrics(@Body metrics: List<ClickStreamMetric>): Call<EmptyResponse>

    @POST("v1/unreg/event")
    fun postUnregEvent(@Body event: ClickStreamEvent): Call<EmptyResponse>
}
