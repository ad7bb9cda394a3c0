/*
 * Exposes auth configuration as a stream of currency lists and as synchronous reads of the
 * repository's current snapshot, and asks the repository to refresh only while it holds no
 * snapshot.
 */
package app.config

import com.lorremex.trading.data.types.AuthConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AuthConfigUseCase(
    private val authConfigRepository: PredictionScreenState
) {

    val currencyFlow: Flow<List<AuthConfig.Currency>?> =
        authConfigRepository.authConfigFlow.map { it?.currencies }

    // Prefers the currency marked as default, then the first one; falls back to "USD".
    private fun findDefaultCurrencyIso(currencies: List<AuthConfig.Currency>): String {
        return (currencies.firstOrNull { it.isDefault } ?: currencies.firstOrNull())?.iso
            ?: "USD"
    }

    private fun currentAuthConfig(): AuthConfig? = authConfigRepository.authConfig

    suspend fun refresh() {
        // Refreshes only while no config is cached; once one is held, calls return without
        // touching the repository.
        if (currentAuthConfig() == null) {
            authConfigRepository.refresh()
        }
    }

    /**
     * With no config, currencies is null and orEmpty gives an empty list, so the result is "USD".
     */
    fun defaultCurrencyIso(): String = findDefaultCurrencyIso(currencies.orEmpty())

    /**
     * A missing config or sign-up feature collapses to false, so it counts as disabled here but as
     * not protected below.
     */
    fun isSignUpDisabled(): Boolean = !(currentAuthConfig()?.signUpFeature?.isEnabled ?: false)

    val currencies: List<AuthConfig.Currency>?
        get() = currentAuthConfig()?.currencies

    fun isSignUpProtected(): Boolean = currentAuthConfig()?.signUpFeature?.isProtected ?: false

}
