package app.brironia.paymentmethod

import app.cookies.TradingApiServices
import com.lorremex.trading.data.rest.api.response.PaymentCountry
import com.lorremex.trading.data.rest.api.response.PaymentGroup
import com.lorremex.trading.data.rest.api.response.PaymentProviderData
import com.lorremex.trading.data.rest.api.response.jsonapi.PaymentMethodAttributes
import net.ellazo.client.await

/**
 * Loads the cashier's payment catalogue from the backend (the method groups offered in a country,
 * one method's deposit form) and sends deposit requests. Request failures reach the caller as
 * thrown exceptions.
 */
class PaymentsLoader(
    private val apiServiceProvider: TradingApiServices,
) {
    suspend fun loadCountries(): List<PaymentCountry> =
        apiServiceProvider.paymentApiService.getPaymentCountries().await().data

    suspend fun loadPaymentGroups(countryIso: String): List<PaymentGroup> =
        apiServiceProvider.paymentApiService.getPayments(countryIso).await().data

    suspend fun loadAttributes(paymentSystem: String, countryIso: String): PaymentMethodAttributes =
        apiServiceProvider.paymentApiService
            .getPaymentBySystem(paymentSystem, paymentSystem, countryIso)
            .await()
            .data

    /**
     * Sends a deposit request: [params] go in the query, [body] is the deposit form. The reply
     * names the provider page that takes the payment.
     */
    suspend fun load(params: Map<String, Any>, body: Map<String, Any>): PaymentProviderData =
        apiServiceProvider.paymentApiService.linkPaymentMethod(params, body).await().data
}
