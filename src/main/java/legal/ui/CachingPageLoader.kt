package legal.ui

import app.cookies.TradingApiServices
import app.locales.LocaleUseCases
import net.ellazo.client.await

/**
 * Written because no file holds it: the legal documents' texts from the static host
 * (`{locale}/static/terms` is the client agreement, `{locale}/static/privacy` the privacy policy),
 * kept once fetched.
 */
class CachingPageLoader(
    private val apiServices: TradingApiServices,
    private val localeUseCase: LocaleUseCases,
) {
    private val pages = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun agreementText(): String? = pages[TERMS]

    fun assetName(): String? = pages[PRIVACY]

    suspend fun fetchAgreement() = fetch(TERMS)

    suspend fun fetchPrivacy() = fetch(PRIVACY)

    private suspend fun fetch(page: String) {
        pages[page] = apiServices.getStaticApiService().getStaticContent(localeUseCase.locale, page).await().data
    }

    private companion object {
        const val TERMS = "terms"
        const val PRIVACY = "privacy"
    }
}
