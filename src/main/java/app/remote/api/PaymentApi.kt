/*
 * Retrofit interface for payment data: countries, the payments for a country, one payment system,
 * and linking of payment methods. Each method only builds a Call, and nothing is sent until the
 * caller executes or enqueues it.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.PaymentCountryResponse
import com.lorremex.trading.data.rest.api.response.PaymentMethodLinkResponse
import com.lorremex.trading.data.rest.api.response.PaymentsResponse
import com.lorremex.trading.data.rest.api.response.jsonapi.PaymentResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Query
import retrofit2.Call

interface PaymentApi {
    @GET("v2/payments/countries")
    fun getPaymentCountries(): Call<PaymentCountryResponse>

    @GET("v3/payments")
    fun getPayments(@Query("country_iso") countryIso: String): Call<PaymentsResponse>

    @POST("payments")
    @Headers("Accept: application/json, text/plain, */*")
    fun linkPaymentMethod(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body paymentInfo: Map<String, @JvmSuppressWildcards Any>
    ): Call<PaymentMethodLinkResponse>

    /** The payment method links; includes and fields become query parameters. */
    @GET("payments")
    fun paymentMethodLinks(
        @QueryMap includes: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap fields: Map<String, @JvmSuppressWildcards Any>
    ): Call<PaymentMethodLinkResponse>

    /**
     * The path and query arguments are independent, so the caller must pass the payment system to
     * both.
     */
    @GET("v3/payments/{payment_system}")
    fun getPaymentBySystem(
        @Path("payment_system") pathPaymentSystem: String,
        @Query("payment_system") queryPaymentSystem: String,
        @Query("country_iso") countryIso: String
    ): Call<PaymentResponse>
}
