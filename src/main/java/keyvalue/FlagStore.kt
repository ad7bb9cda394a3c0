package keyvalue

/**
 * One-time flags by key: a key is missing until it is removed, which records it.
 */
interface FlagStore {

    fun isMissing(key: String): Boolean

    fun remove(key: String)
}
