/*
 * Keeps the current lottery's translations in a StateFlow that recomputes whenever the lottery or
 * the repository's translation map changes, picking the entry keyed by lottery id and language.
 * Refreshes go through the repository with the same language choice, so lookups and refreshes
 * agree on the key. The language is the system locale's lowercased code, remapped and checked
 * against a fixed set, with "en" as the fallback.
 */
package app.lottery

import android.content.Context
import android.os.Build
import com.lorremex.trading.modules.lottery.LotteryRepository2
import com.lorremex.trading.modules.lottery.LotteryUseCase
import app.channel.systemLocale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import localization.Translations
import java.util.Locale

/**
 * Exposes the translations of the current lottery in the device language, falling back to English
 * when the device language is not supported.
 */
public class LotteryTranslations(
    scope: CoroutineScope,
    lotteryUseCase: LotteryUseCase,
    private val lotteryTranslationsRepository: TranslationsRepository,
    private val context: Context,
) {
    /**
     * Starts eagerly with null, and stays null whenever the map has no entry for the current key.
     */
    public val translationsState: StateFlow<Translations?> = combine(
        lotteryUseCase.lotteryFlow,
        lotteryTranslationsRepository.translations,
    ) { info, map ->
        map[LotteryRepository2.makeKey(info.id, currentLanguage())]
    }.stateIn(scope, SharingStarted.Eagerly, null)

    public val translations: Translations? get() = translationsState.value

    internal suspend fun refreshTranslations(
        lotteryId: String,
        staticVersion: String?,
    ) {
        lotteryTranslationsRepository.refreshTranslations(lotteryId, currentLanguage(), staticVersion)
    }

    /**
     * For example, "id" becomes "in" on API 35 and above, which is in the supported set; on older
     * APIs it stays "id" and falls back to "en".
     */
    private fun remapLanguage(language: String): String {
        // On API 35 and above, "id" is mapped to "in".
        val language = if (language == "id" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            "in"
        } else {
            language
        }
        return language
    }

    private fun currentLanguage(): String {
        val locale = context.systemLocale
        val language = remapLanguage(locale.language.lowercase(Locale.US))
        // A locale such as "fr" is not in the set, so the result is "en".
        val supportedLanguage = if (language in itemsAlpha) language else null
        return supportedLanguage ?: "en"
    }

    internal companion object {
        private val itemsAlpha = setOf(
            "bn",
            "en",
            "es",
            "hi",
            "in",
            "kk",
            "pt",
            "ru",
            "tr",
            "uk",
            "uz",
            "vi"
        )
    }
}
