/*
 * Posts one click-stream event per request; the server's reply is read as an EmptyResponse.
 */
package app.remote.api

import com.lorremex.trading.data.EmptyResponse
import com.lorremex.trading.data.types.ClickStreamEvent
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ClickStreamApi2 {

  /**
   * Each call carries exactly one event in its body.
   */
  @POST("v1/event")
  fun sendEvent(
    @Body event: ClickStreamEvent
  ): Call<EmptyResponse>
}
