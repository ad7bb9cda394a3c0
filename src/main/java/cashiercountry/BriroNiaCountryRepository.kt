package cashiercountry

import app.brironia.paymentmethod.PaymentsLoader
import com.lorremex.trading.data.rest.api.response.PaymentCountry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The countries that the backend takes payments in (loaded once) and the one whose payment methods
 * the native cashier shows.
 */
class BriroNiaCountryRepository(
    private val paymentsLoader: PaymentsLoader,
) {
    private val selectedCountryIso = MutableStateFlow<String?>(null)

    @Volatile
    private var countries: List<PaymentCountry>? = null

    val countryIsoFlow: Flow<String> = selectedCountryIso.filterNotNull()

    /** Empty until a country is selected (before the cashier has opened), so no deposit matches it. */
    val countryIso: String
        get() = selectedCountryIso.value.orEmpty()

    suspend fun loadCountries(): List<PaymentCountry> =
        countries ?: paymentsLoader.loadCountries().also { countries = it }

    fun setCountryIso(countryIso: String) {
        selectedCountryIso.value = countryIso
    }
}
