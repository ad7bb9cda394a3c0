/*
 * Keeps payment method attributes in memory, keyed by the pair of country ISO and system method,
 * and fills them from PaymentsLoader on request.
 */
package app.brironia.paymentmethod

import com.lorremex.trading.data.rest.api.response.jsonapi.PaymentMethodAttributes

class PaymentMethodCache(
    private val paymentsLoader: PaymentsLoader,
) {
    private val cache: MutableMap<Pair<String, String>, PaymentMethodAttributes> = HashMap()

    suspend fun loadAttributes(countryIso: String, systemMethod: String) {
        // Loading the same pair again replaces the earlier entry.
        cache[countryIso to systemMethod] = paymentsLoader.loadAttributes(systemMethod, countryIso)
    }

    fun attributesFor(countryIso: String, systemMethod: String): PaymentMethodAttributes {
        // getValue throws NoSuchElementException if loadAttributes has not stored this pair first.
        return cache.getValue(countryIso to systemMethod)
    }

}
