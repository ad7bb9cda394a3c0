/*
 * Narrows the base interceptor's locale to "tr" or "en", falling back to "en". Because it
 * overrides currentLocale, the interceptor and both URL helpers get the narrowed value.
 */
package app.network

import app.money.AppsFlyerUidProvider
import app.locales.LocaleUseCases
import net.ellazo.client.UseCaseProvider

class SupportedLocaleInterceptor(
    deviceIdProvider: AppsFlyerUidProvider,
    private val localeUseCase : UseCaseProvider<LocaleUseCases>
) : BaseRequestInterceptor(
    deviceIdProvider, localeUseCase
) {
    override fun currentLocale(): String {
        val currentLocale = localeUseCase.invoke().getCurrentLocale()
        // Matching is exact, so "de" and also "en-US" become "en".
        return if (currentLocale in SUPPORTED_LOCALES) {
            currentLocale
        } else {
            "en"
        }
    }

    companion object {
        private val SUPPORTED_LOCALES = setOf("tr", "en")
    }
}
