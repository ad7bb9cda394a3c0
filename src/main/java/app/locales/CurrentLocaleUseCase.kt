package app.locales

import locale.AppLocale

/**
 * The language the app runs in, as the backend expects it in its locale parameter ("en", "tr").
 * Requests, sockets and analytics read it through this one class.
 */
class CurrentLocaleUseCase {

    val language: String
        get() = AppLocale.current().platformLocale.language

    /** The same code, under the name the analytics and request code read it by. */
    fun currentLocale(): String = language
}
