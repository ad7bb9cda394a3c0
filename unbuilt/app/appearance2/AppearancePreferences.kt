package app.appearance2

import delegates.PreferenceDelegate
import preferences.PreferenceStore

class AppearancePreferences : PreferenceStore("preferences.appearance") {

    /**
     * Backed by key "is_appearance_unseen", with true passed as the default.
     */
    var isAppearanceUnseen: Boolean by PreferenceDelegate("is_appearance_unseen", true, Boolean::class)

    companion object
}
