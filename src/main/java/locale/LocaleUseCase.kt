package locale

/**
 * The language that the app shows its texts in.
 */
interface LocaleUseCase {
    /** ISO 639 code of the current language, such as "en". */
    val language: String
}
