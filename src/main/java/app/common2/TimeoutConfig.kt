package app.common2

import java.util.concurrent.TimeUnit

/**
 * All three values are milliseconds: 3000, 10000 and 30000.
 */
object TimeoutConfig {
    val shortTimeout = TimeUnit.SECONDS.toMillis(3)
    val mediumTimeout = TimeUnit.SECONDS.toMillis(10)
    val longTimeout = TimeUnit.SECONDS.toMillis(30)

    /** How long a popup stays when its caller gives no time of its own. */
    fun defaultTimeout(): Long = mediumTimeout
}
