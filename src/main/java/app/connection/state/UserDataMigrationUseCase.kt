package app.connection.state

import auth.keystore.TokenRepository
import app.common.MigrationVersions
import app.common.PreferencesMigration
import app.datastore.StoragesRepository
import preferences.migration.PreferencesMigrator

/**
 * Brings the stored settings up to [MigrationVersions.latestVersion]: each preference store runs
 * its migration from the saved version, then each JSON data store and the stored token run theirs;
 * the new version is saved only after all succeeded.
 */
class UserDataMigrationUseCase(
    private val migrationPrefs: PreferencesMigration,
    private val preferencesMigrator: PreferencesMigrator,
    private val storagesRepository: StoragesRepository,
    private val keyStoreRepository: TokenRepository,
) {

    suspend fun migrate() {
        val oldVersion = migrationPrefs.settingsVersion
        if (oldVersion < MigrationVersions.latestVersion) {
            preferencesMigrator.runMigrations(oldVersion)
            storagesRepository.migrate(oldVersion)
            keyStoreRepository.migrate(oldVersion)
            migrationPrefs.settingsVersion = MigrationVersions.latestVersion
        }
    }
}
