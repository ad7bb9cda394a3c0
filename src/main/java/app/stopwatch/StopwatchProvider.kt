/*
 * Builds one child stopwatch for a given key, used by the registry.
 */
package app.stopwatch

fun interface StopwatchProvider {
    fun create(key: String): Stopwatch
}
