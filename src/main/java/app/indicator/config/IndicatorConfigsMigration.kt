/*
 * Clears the whole preference store when upgrading from versions 1 through 3 and leaves other
 * versions untouched.
 */
package app.indicator.config

import preferences.migration.Migration
import preferences.migration.PreferenceStore

class IndicatorConfigsMigration: Migration {

    override fun migrate(prefs: PreferenceStore, oldVersion: Int) {
        if (oldVersion in 1..3) {
            prefs.clearAll()
        }
    }
}
