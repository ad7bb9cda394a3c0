/*
 * Common contract for anything timed by name with start and stop.
 */
package app.stopwatch

interface Stopwatch {
    fun start()

    fun stop()

    val name: String
}
