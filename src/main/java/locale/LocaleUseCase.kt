package locale

/**
 * The language that the app shows its texts in.
 */
interface LocaleUseCase {
    /** ISO 639 code of the current language, such as "en". */
    val language: String

    /** The same code, under the name the analytics and request code read it by. */
    fun currentLocale(): String = language
}
