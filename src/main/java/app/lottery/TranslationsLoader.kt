package app.lottery

import localization.Translations

/**
 * Loads translations for a brand, lottery and locale; may return null.
 */
fun interface TranslationsLoader {
    suspend fun loadTranslations(brandName: String, lotteryId: String, locale: String, staticVersion: String?): Translations?
}
