package app.connection.state

import auth.keystore.TokenRepository
import app.common.MigrationVersions
import app.common.PreferencesMigration
import preferences.migration.PreferencesMigrator

/**
 * Brings the stored settings up to [MigrationVersions.latestVersion]: each preference store runs
 * its migration from the saved version, then the stored token runs its own; the new version is
 * saved only after all succeeded.
 */
class UserDataMigrationUseCase(
    private val migrationPrefs: PreferencesMigration,
    private val preferencesMigrator: PreferencesMigrator,
    private val keyStoreRepository: TokenRepository,
) {

    fun migrate() {
        val oldVersion = migrationPrefs.settingsVersion
        if (oldVersion < MigrationVersions.latestVersion) {
            preferencesMigrator.runMigrations(oldVersion)
            keyStoreRepository.migrate(oldVersion)
            migrationPrefs.settingsVersion = MigrationVersions.latestVersion
        }
    }
}
