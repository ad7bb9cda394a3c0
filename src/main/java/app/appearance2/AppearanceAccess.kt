package app.appearance2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the user has yet to see the appearance screen: opening it ([load]) marks it seen, which
 * clears the settings row's "new" badge.
 */
class AppearanceAccess(private val appearancePrefs: AppearancePreferences) {

    private val unseen = MutableStateFlow(appearancePrefs.isAppearanceUnseen)

    val unseenFlow: StateFlow<Boolean> = unseen

    val isUnseen: Boolean
        get() = unseen.value

    fun load() {
        appearancePrefs.isAppearanceUnseen = false
        unseen.value = false
    }
}
