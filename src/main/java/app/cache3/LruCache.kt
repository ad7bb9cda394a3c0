/*
 * Wraps an access-ordered LinkedHashMap, so each get or put moves that key to the end of entries()
 * iteration; nothing here evicts entries.
 */
package app.cache3

class LruCache<K, V>(initialCapacity: Int, loadFactor: Float) where K: Any, V: Any {
    private val map = LinkedHashMap<K, V>(initialCapacity, loadFactor, true)

    val isEmpty: Boolean get() = map.isEmpty()

    fun put(key: K, value: V) = map.put(key, value)

    fun entries(): Set<MutableMap.MutableEntry<K, V>> = map.entries

    fun remove(key: K) = map.remove(key)

    operator fun get(key: K) = map[key]
}
