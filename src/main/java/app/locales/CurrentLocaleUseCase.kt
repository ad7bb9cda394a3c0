package app.locales

import locale.AppLocale

/**
 * The language the app runs in, as the backend expects it in its locale parameter ("en", "tr").
 */
class CurrentLocaleUseCase {

    fun currentLocale(): String = AppLocale.current().platformLocale.language
}
