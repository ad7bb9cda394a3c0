package evdeVia

/**
 * Variance lets Queue<Any, String> stand in for Queue<String, Any>.
 */
interface Queue<in I, out O> {
    fun add(value: I)

    fun push(value: I)

    fun peek(): O?
}
