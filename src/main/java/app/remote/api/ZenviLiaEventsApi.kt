/*
 * Event endpoints: list the active events, fetch one event by id, and join an event.
 */
package app.remote.api

import com.lorremex.trading.data.types.zenviLia.ZenviLiaActiveEventsResponse
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEventResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ZenviLiaEventsApi {

  @GET("v1/events")
  fun getEvents(): Call<ZenviLiaActiveEventsResponse>

  @GET("v1/events/{event_id}")
  fun getEvent(@Path("event_id") eventId: String): Call<ZenviLiaEventResponse>

  /**
   * The join returns the same event type as getEvent, so the caller gets the event after joining.
   */
  @POST("v1/events/{event_id}/join")
  fun joinEvent(@Path("event_id") eventId: String): Call<ZenviLiaEventResponse>
}
