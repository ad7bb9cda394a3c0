/*
 * Retrofit endpoints for events, their stages and their boxes. Reads are GETs, while registering
 * and buying are POSTs without a body, and each is returned as a Call that the caller runs. Every
 * id is a String placed in the path and URL-encoded by Retrofit.
 */
package app.remote.api

import com.lorremex.trading.data.types.marathon.MarathonEventResponse
import com.lorremex.trading.data.types.marathon.MarathonEventsResponse
import com.lorremex.trading.data.types.marathon.MarathonLeaderboardResponse
import com.lorremex.trading.data.types.marathon.MarathonLootboxesResponse
import com.lorremex.trading.data.types.marathon.MarathonOpenedLootboxResponse
import com.lorremex.trading.data.types.marathon.MarathonStageProgressResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface MarathonApi {

    @GET("v1/events")
    fun getEvents(
        @Query("status") status: String,
        @Query("reg_country_iso") regCountryIso: String,
    ): Call<MarathonEventsResponse>

    @POST("v1/events/{event_id}/register")
    fun registerForEvent(
        @Path("event_id") eventId: String,
    ): Call<MarathonEventResponse>

    @GET("v1/events/{event_id}/stages/{stage_id}/progress")
    fun getStageProgress(
        @Path("event_id") eventId: String,
        @Path("stage_id") stageId: String,
    ): Call<MarathonStageProgressResponse>

    /**
     * top and around are required ints, so both are always sent in the query.
     */
    @GET("v1/events/{event_id}/stages/{stage_id}/leaderboard")
    fun getLeaderboard(
        @Path("event_id") eventId: String,
        @Path("stage_id") stageId: String,
        @Query("top") top: Int,
        @Query("around") around: Int,
    ): Call<MarathonLeaderboardResponse>

    @GET("v1/events/{event_id}/boxes")
    fun getLootboxes(
        @Path("event_id") eventId: String,
    ): Call<MarathonLootboxesResponse>

    /**
     * A box is bought within a given stage, so all three ids are needed in the path, even though
     * getLootboxes takes only the event id.
     */
    @POST("v1/events/{event_id}/stages/{stage_id}/boxes/{box_id}/buy")
    fun buyLootbox(
        @Path("event_id") eventId: String,
        @Path("stage_id") stageId: String,
        @Path("box_id") boxId: String,
    ): Call<MarathonOpenedLootboxResponse>
}
