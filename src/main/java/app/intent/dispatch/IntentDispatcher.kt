/*
 * Passes an intent to each registered processor in turn, HIGH priority before LOW.
 */
package app.intent.dispatch

import android.content.Intent

class IntentDispatcher(
    private val intentProcessors: Set<IntentProcessor>,
) {
    suspend fun dispatch(intent: Intent) {
        intentProcessors.sortedBy { it.priority }.forEach { it.process(intent) }
    }
}
