/*
 * Fetches one lottery's translations for a brand and locale through the static API service,
 * suspending on the request and returning only the response's data field.
 */
package app.lottery

import app.cookies.TradingApiServices
import com.lorremex.trading.data.rest.api.response.TranslationsResponse
import localization.Translations
import net.ellazo.client.await

class RemoteTranslationsLoader(
    private val apiServiceProvider: TradingApiServices,
) : TranslationsLoader {
    override suspend fun loadTranslations(
        brandName: String,
        lotteryId: String,
        locale: String,
        staticVersion: String?,
    ): Translations {
        // A null staticVersion is forwarded to the request unchanged.
        val response: TranslationsResponse = apiServiceProvider
            .getStaticApiService()
            .getTranslations(brandName, lotteryId, locale, staticVersion)
            .await()

        return response.data
    }
}
