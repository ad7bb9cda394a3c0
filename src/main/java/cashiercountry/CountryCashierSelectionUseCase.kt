package cashiercountry

import app.profile2.StatusUseCase

/**
 * Selects the cashier's country: the user's own, when the backend takes payments there.
 */
class CountryCashierSelectionUseCase(
    private val profileRepository: StatusUseCase,
    private val briroNiaCountryRepository: BriroNiaCountryRepository,
) {
    /** The selected country's iso, or null when the user has no profile yet or no payments in their country. */
    suspend fun selectCountry(): String? {
        val userCountryIso = profileRepository.currentMonolithProfileOrNull?.countryIso ?: return null
        val country = briroNiaCountryRepository.loadCountries()
            .firstOrNull { it.iso.equals(userCountryIso, ignoreCase = true) } ?: return null
        briroNiaCountryRepository.setCountryIso(country.iso)
        return country.iso
    }
}
