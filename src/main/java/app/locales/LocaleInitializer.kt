package app.locales

import diagnostics.Diagnostics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The start's locale step: picks the app's locale from the backend's list of locales (cached
 * while it is fresh), and when the pick differs from the locale the app ran with, refreshes the
 * list in the background so the next pick uses the backend's current list.
 */
class LocaleInitializer(
    private val scope: CoroutineScope,
    private val localeUseCase: LocaleUseCases,
) {

    suspend fun update(locale: String) {
        localeUseCase.detectLocale()
        if (localeUseCase.locale != locale) {
            scope.launch {
                try {
                    localeUseCase.refreshLocales()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Diagnostics.report(e)
                }
            }
        }
    }
}
