/*
 * Keeps payment groups per country code in memory: fetchPaymentMethods loads and stores a
 * country's groups, needsFetch reports whether that country is missing, and cachedPaymentGroups
 * reads the stored list.
 */
package app.brironia.paymentmethod

import com.lorremex.trading.data.rest.api.response.PaymentGroup

class PaymentMethodsRepository (
    private val paymentsLoader: PaymentsLoader
) {

    private val paymentGroupCache: MutableMap<String, List<PaymentGroup>> = HashMap()

    suspend fun fetchPaymentMethods(countryIso: String) {
        paymentGroupCache[countryIso] = paymentsLoader.loadPaymentGroups(countryIso)
    }

    fun needsFetch(countryIso: String): Boolean {
        return !paymentGroupCache.containsKey(countryIso)
    }

    fun cachedPaymentGroups(countryIso: String): List<PaymentGroup> {
        // getValue throws for a country that was never fetched, so callers check needsFetch and
        // fetch first.
        return paymentGroupCache.getValue(countryIso)
    }
}
