package app.storage

/**
 * Turns values into stored text and back; decode gives null for text it cannot read.
 */
interface StringSerializer {
    fun <T> encode(data: T, type: Class<T>): String
    fun <T> decode(source: String, type: Class<T>): T?
}
