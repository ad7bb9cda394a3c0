/*
 * Persists two session booleans in the store named by the constructor argument: first launch,
 * default true, and prior authorization, default false.
 */
package app.usersession

import preferences.delegate.PreferenceDelegate
import preferences.migration.Migration
import preferences.migration.PreferenceStore

class UserSessionPrefs : PreferenceStore("preferences.user_session") {

    var isFirstAppLaunch by PreferenceDelegate(name = "first_app_launch", defaultValue = true, Boolean::class)
    var wasAuthorized by PreferenceDelegate(name = "was_authorized", defaultValue = false, Boolean::class)

    override fun clearAll() {
    }

    /**
     * Upgrades from older store versions go through UserSessionPrefsMigration.
     */
    override fun migration(): Migration = UserSessionPrefsMigration()

    companion object

}
