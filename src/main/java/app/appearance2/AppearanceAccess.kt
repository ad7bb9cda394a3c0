package app.appearance2

/**
 * Whether the user has yet to see the appearance screen: opening it ([load]) marks it seen, which
 * clears the settings row's "new" badge.
 */
class AppearanceAccess(private val appearancePrefs: AppearancePreferences) {

    val isUnseen: Boolean
        get() = appearancePrefs.isAppearanceUnseen

    fun load() {
        appearancePrefs.isAppearanceUnseen = false
    }
}
