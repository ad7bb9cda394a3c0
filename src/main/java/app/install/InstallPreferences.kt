/*
 * Keeps two nullable install-related strings in the preference store named preferences.install,
 * each read and written through its own PreferenceDelegate key.
 */
package app.install

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class InstallPreferences : PreferenceStore("preferences.install") {
    var trackTokenData: String? by PreferenceDelegate("track_token_data", null, String::class)
    var installData: String? by PreferenceDelegate("install_data", null, String::class)

    override fun clearAll() { }

    companion object
}
