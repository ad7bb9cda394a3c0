package locale

/**
 * An ordered list of [AppLocale]s, most preferred first, as [LocaleSource.locales] returns it.
 */
class AppLocaleList(val localeList: List<AppLocale>) : Collection<AppLocale> by localeList {

    operator fun get(i: Int): AppLocale = localeList[i]

    override fun equals(other: Any?): Boolean = other is AppLocaleList && localeList == other.localeList

    override fun hashCode(): Int = localeList.hashCode()

    override fun toString(): String = localeList.joinToString(",")
}
