package app.datastore

/**
 * The app's JSON data stores, brought up to the settings version together: each runs the migration
 * step that it creates ([JsonDataStore.createMigration]) from the saved version.
 */
class StoragesRepository(private val storages: Set<JsonDataStore>) {

    suspend fun migrate(oldVersion: Int) {
        storages.forEach { it.createMigration().migrate(it, oldVersion) }
    }
}
