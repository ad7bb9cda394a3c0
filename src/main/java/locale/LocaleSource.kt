package locale

/**
 * Source for the current locale(s) of the device/app.
 */
interface LocaleSource {

    /** Current locales, mirroring `LocaleList.getDefault()`. */
    fun locales(): AppLocaleList
}
