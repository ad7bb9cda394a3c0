/*
 * Contract for saving and reading a field's text by its id.
 */
package app.additionalinfo

interface InfoStore {
    fun store(id: String, info: String)
    fun load(id: String): String
}
