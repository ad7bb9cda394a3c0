/*
 * Declares the HTTP endpoints of the trading backend for Retrofit, which builds the implementation
 * at runtime. Each method returns an unexecuted Call, which the caller must run with execute() or
 * enqueue() and may run only once. Paths that begin with a slash resolve from the host root and
 * ignore any path in the base URL. Paths without one are appended to the base URL's path. The
 * converter set up on the Retrofit instance parses bodies into the imported response types and
 * serializes request bodies.
 */
package app.remote.api

import com.lorremex.trading.data.EmptyResponse
import com.lorremex.trading.data.rest.api.response.AssetsResponse
import com.lorremex.trading.data.rest.api.response.BenefitsResponse
import com.lorremex.trading.data.rest.api.response.BonusResponse
import com.lorremex.trading.data.rest.api.response.CandlesResponse
import com.lorremex.trading.data.rest.api.response.CashierCouponResponse
import com.lorremex.trading.data.rest.api.response.CashierDepositRiscFreeTradesResponse
import com.lorremex.trading.data.rest.api.response.ChatbotTokenResponse
import com.lorremex.trading.data.rest.api.response.ConfigResponse
import com.lorremex.trading.data.rest.api.response.CouponsResponse
import com.lorremex.trading.data.rest.api.response.MonolithProfileResponse
import com.lorremex.trading.data.rest.api.response.SignalsResponse
import com.lorremex.trading.data.rest.api.response.TournamentParticipantsResponse
import com.lorremex.trading.data.rest.api.response.TournamentPresentsResponse
import com.lorremex.trading.data.rest.api.response.TournamentRebuyResponse
import com.lorremex.trading.data.rest.api.response.TournamentResponse
import com.lorremex.trading.data.rest.api.response.TournamentsResponse
import com.lorremex.trading.data.rest.api.response.TransactionResponse
import com.lorremex.trading.data.rest.api.response.TransactionsResponse
import com.lorremex.trading.data.types.MonolithProfile
import com.lorremex.trading.data.types.ProfileCountry
import com.lorremex.trading.data.types.cashback.CashbackPercentagesResponse
import com.lorremex.trading.data.types.cashback.CashbacksResponse
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.DELETE
import retrofit2.http.PATCH
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface TradingApi {
    /**
     * Absolute path. The asset RIC goes out as the value of a single query parameter whose name is
     * the literal bracketed key.
     */
    @GET("/trading-signals/v1/trading_signals")
    fun getDorveMex(@Query("data[filter][asset_ric]") assetRic: String): Call<SignalsResponse>

    /**
     * Same relative path as cancelCoupon below, but with DELETE instead of PUT, so the HTTP verb
     * alone selects the server action.
     */
    @DELETE("coupons/{id}")
    fun deleteCoupon(
        @Path("id") id: String
    ): Call<EmptyResponse>

    @GET("v2/profile")
    fun getProfile(): Call<MonolithProfileResponse>

    /**
     * Sends a PUT with no body to the bonus's cancel path and returns the bonus as the server
     * reports it afterwards.
     */
    @PUT("/bonuses/v2/bonuses/{id}/cancel")
    fun torriLin(
        @Path("id") id: Long
    ): Call<BonusResponse>

    @GET("v1/cashbacks/percentages")
    fun getCashbackPercentages(): Call<CashbackPercentagesResponse>

    @GET("/chatbot/v2/generate_token")
    fun generateChatbotToken(): Call<ChatbotTokenResponse>

    /**
     * The guid is substituted as one path segment, and the call carries no body.
     */
    @PUT("v1/cashbacks/{guid}/receive")
    fun receiveCashback(
        @Path("guid") cashbackGuid: String
    ): Call<EmptyResponse>

    @GET("v2/tournaments")
    fun getTournaments(): Call<TournamentsResponse>

    /**
     * Sends both values as query parameters, with the amount written as a plain decimal Long.
     */
    @GET("coupons/calculate_deposit_free_deals")
    fun calculateDepositFreeDeals(
        @Query("coupon_code") code: String,
        @Query("amount") amount: Long
    ): Call<CashierDepositRiscFreeTradesResponse>

    @GET("v2/tournaments/{tournamentId}")
    fun getTournament(
        @Path("tournamentId") tournamentId: Long
    ): Call<TournamentResponse>

    @GET("tournament_prizes")
    fun getTournamentPrizes(): Call<TournamentPresentsResponse>

    @GET("v2/tournaments/{tournamentId}/tournament_users")
    fun getTournamentParticipants(
        @Path("tournamentId") tournamentId: Long
    ): Call<TournamentParticipantsResponse>

    @GET("coupons")
    fun getCoupons(
        @Query("consumer") consumer: String
    ): Call<CouponsResponse>

    @GET("transactions/{id}")
    fun getTransaction(
        @Path("id") transactionId: String
    ): Call<TransactionResponse>

    /**
     * Same PATCH endpoint as updateProfile. Only the body type differs, so the converter sends a
     * ProfileCountry-shaped body instead of a full profile.
     */
    @PATCH("v2/profile/edit")
    fun updateProfileCountry(@Body data: ProfileCountry): Call<MonolithProfileResponse>

    @GET("/bo-assets/v6/assets")
    fun getAssets(): Call<AssetsResponse>

    @PATCH("v2/profile/edit")
    fun updateProfile(@Body data: MonolithProfile): Call<MonolithProfileResponse>

    @GET("v1/benefits")
    fun getBenefits(): Call<BenefitsResponse>

    @GET("v1/cashbacks")
    fun getCashbacks(): Call<CashbacksResponse>

    @DELETE("tournament_prizes/{presentId}")
    fun deleteTournamentPrize(
        @Path("presentId") presentId: String
    ): Call<EmptyResponse>

    /**
     * The id fills only part of a path segment, so id 42 gives
     * trading_accounts/tournament_42/rebuy.
     */
    @POST("trading_accounts/tournament_{tournamentId}/rebuy")
    fun rebuyTournament(
        @Path("tournamentId") tournamentId: Long
    ): Call<TournamentRebuyResponse>

    /**
     * Same endpoint as getProfile, but this call sets its own Authorization-Token header. This
     * lets a token be checked before it is stored anywhere else.
     */
    @GET("v2/profile")
    fun getProfileByToken(
        @Header("Authorization-Token") authToken: String
    ): Call<MonolithProfileResponse>

    /**
     * Retrofit drops any query parameter whose value is null. Calling with no arguments therefore
     * sends a bare transactions request, while page 2 with per 20 adds only those two parameters.
     */
    @GET("transactions")
    fun getTransactions(
        @Query("page") page: Int? = null,
        @Query("per") per: Int? = null,
        @Query("date_from") dateFrom: String? = null,
        @Query("date_to") dateTo: String? = null,
        @Query("type") type: String? = null,
        @Query("status") status: String? = null,
        @Query("repeatable") isRepeatable: Boolean? = null
    ): Call<TransactionsResponse>

    @GET("/bonuses/v1/bonuses/active_bonus")
    fun getActiveBonus(): Call<BonusResponse>

    @PUT("tournament_prizes/{presentId}")
    fun receiveTournamentPrize(
        @Path("presentId") presentId: String
    ): Call<EmptyResponse>

    /**
     * Sends a POST with no body to the tournament's users collection.
     */
    @POST("v2/tournaments/{tournamentId}/tournament_users")
    fun leaveTournament(
        @Path("tournamentId") tournamentId: Long
    ): Call<EmptyResponse>

    /**
     * All three values go into the path rather than the query. With RIC X, datetime T and frame
     * 60, the path is /candles/v1/X/T/60 from the host root.
     */
    @GET("/candles/v1/{ric}/{datetime}/{frame}")
    fun getCandles(
        @Path("ric") ric: String,
        @Path("datetime") dateTime: String,
        @Path("frame") frame: Long
    ): Call<CandlesResponse>

    @PUT("coupons/{id}")
    fun cancelCoupon(
        @Path("id") couponId: String
    ): Call<EmptyResponse>

    @GET("v3/config")
    fun getConfig(): Call<ConfigResponse>

    /**
     * Sends the code as a query parameter on a GET, and the result comes back as a
     * CashierCouponResponse.
     */
    @GET("coupons/check")
    fun checkCoupon(
        @Query("code") code: String
    ): Call<CashierCouponResponse>
}
