/*
 * Loads translations through the injected loader and saves them in lottery storage under the
 * lottery id and locale; translations reads straight from that storage.
 */
package app.lottery

import com.lorremex.trading.modules.lottery.LotteryRepository2

class TranslationsRepository(
    private val brandName: String,
    private val lotteryTranslationsLoader: TranslationsLoader,
    private val lotteryStorage: LotteryRepository2,
) {
    val translations = lotteryStorage.translations

    suspend fun refreshTranslations(
        lotteryId: String,
        locale: String,
        staticVersion: String?,
    ) {
        // The brand name is lowercased on every request, so "Lotto" is sent as "lotto".
        val translationsDto = lotteryTranslationsLoader.loadTranslations(
            brandName = brandName.lowercase(),
            lotteryId = lotteryId,
            locale = locale,
            staticVersion = staticVersion,
        )

        // Storage is written only after loading returns, so a thrown load leaves stored
        // translations untouched.
        translationsDto?.let { lotteryStorage.setTranslation(lotteryId = lotteryId, locale = locale, value = it) }
    }
}
