package app.remote.api

import com.lorremex.trading.data.rest.api.response.PaymentCountryResponse
import com.lorremex.trading.data.rest.api.response.PaymentMethodLinkResponse
import com.lorremex.trading.data.rest.api.response.PaymentsResponse
import com.lorremex.trading.data.rest.api.response.jsonapi.PaymentResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers as Headers2
import retrofit2.http.Path as Path2
import retrofit2.http.POST as PostRequest
import retrofit2.http.QueryMap
import retrofit2.http.Query as QueryParam
import retrofit2.Call

interface PaymentApi {
    @GET("v2/payments/countries")
    fun getPaymentCountries(): Call<PaymentCountryResponse>

    @GET("v3/payments")
    fun getPayments(@QueryParam("country_iso") countryIso: String): Call<PaymentsResponse>

    /**
     * Unversioned path; params become query parameters and paymentInfo the request body, with a
     * fixed Accept header.
     */
    @PostRequest("payments")
    @Headers2("Accept: application/json, text/plain, */*")
    fun linkPaymentMethod(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body paymentInfo: Map<String, @JvmSuppressWildcards Any>
    ): Call<PaymentMethodLinkResponse>

    /**
     * The payment system is sent both in the path and as a query parameter, so callers pass it
     * twice.
     */
    /** The payment method links; includes and fields become query parameters. */
    @GET("payments")
    fun paymentMethodLinks(
        @QueryMap includes: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap fields: Map<String, @JvmSuppressWildcards Any>
    ): Call<PaymentMethodLinkResponse>

    @GET("v3/payments/{payment_system}")
    fun getPaymentBySystem(
        @Path2("payment_system") pathPaymentSystem: String,
        @QueryParam("payment_system") queryPaymentSystem: String,
        @QueryParam("country_iso") countryIso: String
    ): Call<PaymentResponse>
}
