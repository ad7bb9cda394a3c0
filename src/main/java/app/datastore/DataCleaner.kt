/*
 * Contract for anything that can wipe all of its stored data.
 */
package app.datastore

interface DataCleaner {
    suspend fun clear()
}
