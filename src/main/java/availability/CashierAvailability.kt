package availability

import app.cookies.ApiErrorException
import app.cookies.RequestException
import cashiercountry.CountryCashierSelectionUseCase
import features.FeatureToggle

/**
 * Whether the native cashier (BriroNia) opens instead of the web one: the remote config must name
 * the payment country that the cashier selects for the user. [awaitAvailability] settles it before
 * each opening; until then, and when the payment countries can't be loaded, the web cashier opens.
 * The build's [featureToggle] has no switch of its own for the native cashier.
 */
class CashierAvailability(
    private val featureToggle: FeatureToggle,
    private val briroNiaAvailabilityConfig: BriroNiaAvailabilityConfig,
    private val countryCashierSelectionUseCase: CountryCashierSelectionUseCase,
) {
    @Volatile
    private var countryIso: String? = null

    suspend fun awaitAvailability() {
        countryIso = try {
            countryCashierSelectionUseCase.selectCountry()
        } catch (e: ApiErrorException) {
            null
        } catch (e: RequestException) {
            null
        }
    }

    fun isAvailable(): Boolean = countryIso?.let(briroNiaAvailabilityConfig::isAvailableIn) ?: false
}
