/*
 * Starts and stops one socket; the shared timeout is 12 seconds, which is 12000 ms.
 */
package app.socket

import java.util.concurrent.TimeUnit

interface SocketRunner {
    fun start()
    fun stop()

    companion object {
        val timeoutMillis = TimeUnit.SECONDS.toMillis(12)
    }
}
