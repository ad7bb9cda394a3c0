/*
 * Picks the app's locale code by mapping the system locale and checking it against a list from the
 * repository, which is imported under the alias LocalesRepository. refreshLocales and detectLocale
 * differ only in which repository call supplies that list. locale is delegated through
 * localeEvents, which localeFlow exposes read-only.
 */
package app.locales

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import android.content.Context
import app.channel.systemLocale
import app.flow2.createSharedFlowWithReplay
import app.flow2.observableWithInitial
import com.lorremex.trading.data.types.Locales
import java.util.Locale
import app.locales.PredictionScreenState as LocalesRepository

class LocaleUseCases(
    private val context: Context,
    private val localesRepository: LocalesRepository
) {
    companion object {
        /**
         * Lowercases with Locale.US so the result does not change with the device's default
         * locale. For example, zh-TW gives "cn", ro-MD gives "md", ro-RO gives "ro", and unmapped
         * en gives "en".
         */
        private fun resolveLanguage(locale: Locale): String {
            val language = locale.language.lowercase(Locale.US)
            // Locales of Romania keep the plain language code, all others use the mapped code
            return if (languageCountryOverrides.containsKey(language) && !locale.country.equals("ro", ignoreCase = true)) {
                languageCountryOverrides.getValue(language)
            } else {
                language
            }
        }

        /**
         * "hi" maps to "in" and results are never mapped again, so Hindi yields "in" while a
         * locale whose language is "in" yields "id".
         */
        private val languageCountryOverrides = mapOf(
            "vi" to "vn",
            "zh" to "cn",
            "in" to "id",
            "ko" to "kr",
            "ro" to "md",
            "sr" to "me",
            "uk" to "ua",
            "hi" to "in",
            "kk" to "kz",
            "pt" to "br"
        )
    }

    private val localeEvents: MutableSharedFlow<String> = createSharedFlowWithReplay()
    val localeFlow: Flow<String> = localeEvents.asSharedFlow()

    var locale: String by localeEvents.observableWithInitial("en")
        private set

    /**
     * Falls back to the list's default whenever the mapped system code is absent from locales.
     */
    private fun Locales.selectLocale() {
        val localSystemLocale = resolveLanguage(context.systemLocale)
        locale = if (locales.contains(localSystemLocale)) localSystemLocale else default
    }

    suspend fun refreshLocales() = localesRepository.refreshLocales().locales.selectLocale()
    suspend fun detectLocale() = localesRepository.getLocales().locales.selectLocale()

    /** The locale picked last ("en" before any pick). */
    fun getCurrentLocale(): String = locale
}
