/*
 * Retrofit endpoints for calendar data: paged search of events and short posts, plus a single post
 * by id. Both searches take a page and size as query parameters and a filter object that the
 * Retrofit converter puts in the request body.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.CalendarEventResponse
import com.lorremex.trading.data.rest.api.response.CalendarPostResponse
import com.lorremex.trading.data.rest.api.response.CalendarShortPostResponse
import com.lorremex.trading.data.types.calendar.CalendarDateFilterData
import com.lorremex.trading.data.types.calendar.CalendarEventFilterData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CalendarApi {

  /**
   * The filter goes in the body of a POST rather than in the query string; page and size stay in
   * the query.
   */
  @POST("v1/locale_events/search")
  fun searchEvents(
    @Query("page") page: Int,
    @Query("size") size: Int,
    @Body calendarEventFilterData: CalendarEventFilterData
  ): Call<CalendarEventResponse>

  /**
   * Takes a date filter, not the event filter used by searchEvents, and returns short post
   * summaries.
   */
  @POST("v1/locale_posts/search")
  fun searchShortPosts(
    @Query("page") page: Int,
    @Query("size") size: Int,
    @Body calendarDateFilterData: CalendarDateFilterData
  ): Call<CalendarShortPostResponse>

  /**
   * The id is placed into the URL path.
   */
  @GET("v1/locale_posts/{postId}")
  fun getPost(@Path("postId") postId: String): Call<CalendarPostResponse>
}
