/*
 * Contract for one intent-handling step; priority defaults to LOW unless overridden.
 */
package app.intent.dispatch

import android.content.Intent

interface IntentProcessor {
    val priority: Priority
        get() = Priority.LOW

    enum class Priority {
        HIGH,
        LOW,
    }

    suspend fun process(intent: Intent)
}
