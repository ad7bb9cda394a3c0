/*
 * Retrofit calls that fetch risk-free trades and configuration. Each builds a Call that is sent
 * only when the caller executes or enqueues it.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.BoConfigResponse
import com.lorremex.trading.data.rest.api.response.RiskFreeTradesResponse
import retrofit2.Call
import retrofit2.http.GET

interface Composer {

    @GET("v1/risk_free_trades")
    fun getRiskFreeTrades(): Call<RiskFreeTradesResponse>

    @GET("v1/config")
    fun getBoConfig(): Call<BoConfigResponse>
}
