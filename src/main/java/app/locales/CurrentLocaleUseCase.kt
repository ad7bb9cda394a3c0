package app.locales

import locale.AppLocale
import locale.LocaleUseCase

/**
 * The language the app runs in, as the backend expects it in its locale parameter ("en", "tr").
 */
class CurrentLocaleUseCase : LocaleUseCase {

    override val language: String
        get() = AppLocale.current().platformLocale.language
}
