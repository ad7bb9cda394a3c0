/*
 * Exposes a nullable token, stored by a preference delegate under key "token", defaulting to null.
 */
package app.assets

import preferences.migration.PreferenceStore
import preferences.delegate.PreferenceDelegate

class AuthPreferences : PreferenceStore("preferences.auth") {

    companion object

    var token: String? by PreferenceDelegate<String?>("token", null, String::class)
}
