package locale

import java.util.Locale

/** Representation of a locale, identified by its language tag. */
class AppLocale(val platformLocale: Locale) {

    constructor(languageTag: String) : this(Locale.forLanguageTag(languageTag))

    val languageTag: String get() = platformLocale.toLanguageTag()

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AppLocale) return false
        if (this === other) return true
        // Compares language tags rather than Locale objects, so locales with equal tags are equal.
        return this.languageTag == other.languageTag
    }

    /**
     * Kept in step with equals, which also uses only the tag.
     */
    override fun hashCode(): Int = languageTag.hashCode()

    override fun toString(): String = languageTag

    companion object {
        /** The current default locale for this device. */
        public fun current(): AppLocale = localeSource().locales().get(0)
    }
}
