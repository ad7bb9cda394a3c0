/*
 * Persists pro-mode settings in a named preference store through property delegates: a boolean
 * flag that defaults to false, and a set of user ids for whom pro mode is activated.
 */
package app.dormeno

import dev.zacsweers.metro.Inject
import preferences.delegate.PreferenceDelegate
import preferencedelegates.stringSetPreference
import preferences.migration.PreferenceStore

class ProModePreferences @Inject constructor(): PreferenceStore("preferences.fake_prediction") {
    var isProModeActivatedByUser : Boolean by PreferenceDelegate("is_pro_mode_activated_by_user", false, Boolean::class)

    var userIdsWithActivatedProMode : Set<String> by stringSetPreference("user_ids_with_activated_pro_mode_key")

    override fun clearAll() {

    }

    companion object
}
