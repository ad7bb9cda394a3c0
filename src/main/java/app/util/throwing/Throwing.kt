/*
 * Top-level helpers that throw a standard exception carrying the given message.
 */
package app.util.throwing

/**
 * Helpers that throw the standard exceptions with the given message.
 */

fun throwIllegalStateNothing(message: String): Nothing = throw IllegalStateException(message)

/**
 * Declared as Unit although its body always throws, so the compiler does not treat code after a
 * call as unreachable, unlike throwIllegalStateNothing.
 */
fun throwIndexOutOfBounds(message: String): Unit = throw IndexOutOfBoundsException(message)

fun throwIllegalState(message: String): Unit = throw IllegalStateException(message)

fun throwUnsupportedOperation(message: String): Unit = throw UnsupportedOperationException(message)

fun throwIllegalArgument(message: String): Unit = throw IllegalArgumentException(message)
