/*
 * Computes three fixed durations in milliseconds once through TimeUnit (60000, 30000 and 5000) and
 * exposes them through read-only getters. WebSocketConnector uses the 30000 value as its ping
 * interval.
 */
package siGZ7Gr6osPava1xPb34Sm8zk2

import java.util.concurrent.TimeUnit

internal object NetworkTimeouts {

    private val ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1)
    private val THIRTY_SECONDS_MILLIS = TimeUnit.SECONDS.toMillis(30)
    private val FIVE_SECONDS_MILLIS = TimeUnit.SECONDS.toMillis(5)

    val oneMinuteMillis: Long
        get() = ONE_MINUTE_MILLIS

    val fiveSecondsMillis: Long
        get() = FIVE_SECONDS_MILLIS

    val thirtySecondsMillis: Long
        get() = THIRTY_SECONDS_MILLIS
}
