/*
 * Marks first launch as done for stores created before version 9.
 */
package app.usersession

import preferences.migration.Migration
import preferences.migration.PreferenceStore

class UserSessionPrefsMigration : Migration {

    override fun migrate(prefs: PreferenceStore, oldVersion: Int) {
        // For example, oldVersion 8 sets isFirstAppLaunch false, while 9 leaves it unchanged; the
        // cast throws for any store not of type UserSessionPrefs.
        if (oldVersion < 9) {
            (prefs as UserSessionPrefs).isFirstAppLaunch = false
        }
    }


}
