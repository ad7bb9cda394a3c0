package app.logo

/**
 * The backend's clock as seen from the device: the offset to the device clock is learnt from each
 * server reply that carries the server time.
 */
class ServerTimeProvider {

    @Volatile
    private var offsetMs: Long = 0L

    /** Records the server time of a reply that has just arrived. */
    fun updateServerTime(serverTimeMs: Long) {
        offsetMs = serverTimeMs - System.currentTimeMillis()
    }

    /** The current server time in epoch milliseconds. */
    fun currentTimeMillis(): Long = System.currentTimeMillis() + offsetMs

    /** The same server time, under the name most callers use. */
    fun currentTimeMs(): Long = currentTimeMillis()
}
