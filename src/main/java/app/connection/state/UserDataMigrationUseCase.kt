package app.connection.state

import app.common.MigrationVersions
import app.common.PreferencesMigration
import preferences.migration.PreferencesMigrator

/**
 * Brings the stored settings up to [MigrationVersions.latestVersion]: each preference store runs
 * its migration from the saved version, and the new version is saved only after all succeeded.
 */
class UserDataMigrationUseCase(
    private val migrationPrefs: PreferencesMigration,
    private val preferencesMigrator: PreferencesMigrator,
) {

    fun migrate() {
        val oldVersion = migrationPrefs.settingsVersion
        if (oldVersion < MigrationVersions.latestVersion) {
            preferencesMigrator.runMigrations(oldVersion)
            migrationPrefs.settingsVersion = MigrationVersions.latestVersion
        }
    }
}
