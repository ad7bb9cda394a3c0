package exceptions

/**
 * Kotlin functions for throwing common exceptions.
 */

/**
 * Throws an [IllegalStateException] with the given [message].
 */
fun throwIllegalState(message: String) {
    // Returns Unit, so unlike failIllegalState it cannot stand in for a value in an expression.
    throw IllegalStateException(message)
}

/**
 * Throws an [IllegalStateException] with the given [message]; usable where a value is expected.
 */
fun failIllegalState(message: String): Nothing {
    throw IllegalStateException(message)
}

/**
 * Throws an [IllegalArgumentException] with the given [message]; usable where a value is expected.
 */
fun failIllegalArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

/**
 * Throws an [IllegalArgumentException] with the given [message].
 */
fun throwIllegalArgument(message: String) {
    // Returns Unit; use failIllegalArgument where the call must satisfy a value type.
    throw IllegalArgumentException(message)
}
