/*
 * Provides one fixed shared timeout of thirty seconds through a companion accessor.
 */
package app.logo

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class DefaultTimeout {

    companion object {

        private val timeoutDuration = 30.seconds

        fun timeout(): Duration {
            return timeoutDuration
        }
    }
}
