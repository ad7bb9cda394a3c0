/*
 * Returns the current wall-clock time in epoch milliseconds.
 */
package app.logo

class SystemClock2 {
    fun now(): Long {
        return System.currentTimeMillis()
    }
}
