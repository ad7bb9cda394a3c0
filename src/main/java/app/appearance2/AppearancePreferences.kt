/*
 * Persists the appearance-unseen flag in the "preferences.appearance" store, which reads as true
 * until written.
 */
package app.appearance2

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class AppearancePreferences : PreferenceStore("preferences.appearance") {

    var isAppearanceUnseen: Boolean by PreferenceDelegate("is_appearance_unseen", true, Boolean::class)

    companion object
}
