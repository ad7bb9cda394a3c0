/*
 * Contract for a migration step run against a JsonDataStore, given an old version number.
 */
package app.datastore

interface MigrationStep {
    suspend fun migrate(storage: JsonDataStore, oldVersion: Int)
}
