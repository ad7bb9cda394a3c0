/*
 * Holds the user's status name as a single string in the "preferences.status" store, read and
 * written through PreferenceDelegate.
 */
package app.status

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class UserStatusPreferences : PreferenceStore(FILE_NAME) {

    companion object {
        const val FILE_NAME = "preferences.status"
    }

    var userStatusName: String by PreferenceDelegate("user_status_name", "", String::class)
}
