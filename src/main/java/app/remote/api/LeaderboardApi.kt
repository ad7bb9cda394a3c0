/*
 * Leaderboard endpoints: the current top traders and the hall of fame, each fetched as one GET.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.HallOfFameTopTradersResponse
import com.lorremex.trading.data.rest.api.response.TopTradersResponse
import retrofit2.Call
import retrofit2.http.GET

internal interface LeaderboardApi {

  /**
   * The path "v1" is resolved against the Retrofit base URL.
   */
  @GET("v1")
  fun getTopTraders(): Call<TopTradersResponse>

  @GET("v1/hof")
  fun getHallOfFame(): Call<HallOfFameTopTradersResponse>
}
