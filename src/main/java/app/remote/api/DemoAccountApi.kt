/*
 * Retrofit calls that read accounts and reset the demo balance. The reset posts no body.
 */
package app.remote.api

import com.lorremex.trading.data.EmptyResponse
import com.lorremex.trading.data.rest.api.response.AccountsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST

interface DemoAccountApi {

    @GET("v1/read")
    fun getAccounts(): Call<AccountsResponse>

    @POST("v1/reset_demo_balance")
    fun resetDemoBalance(): Call<EmptyResponse>
}
