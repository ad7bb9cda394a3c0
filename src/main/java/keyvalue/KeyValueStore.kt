/*
 * Declares a minimal key-value store contract for removing keys and testing membership.
 */
package keyvalue

interface KeyValueStore {

    fun remove(key: String)

    fun contains(key: String): Boolean

}
