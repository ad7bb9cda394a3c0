package app.lottery

import app.cookies.ApiServices
import com.lorremex.trading.data.rest.api.response.TranslationsResponse
import net.ellazo.client.coroutines.awaitBody

class RemoteTranslationsLoader(
    private val apiServiceProvider: ApiServices.TradingApiServices,
) : TranslationsLoader {
    override suspend fun loadTranslations(
        brandName: String,
        lotteryId: String,
        locale: String,
        staticVersion: String?,
    ): TranslationsContract.TranslationsDto {
        // Suspends until the static API call answers; a null staticVersion is passed through
        // unchanged.
        val response: TranslationsResponse = apiServiceProvider
            .getStaticApiService()
            .fetchTranslations(brandName, lotteryId, locale, staticVersion)
            .awaitBody()

        // Only the data payload reaches callers.
        return response.data
    }
}
