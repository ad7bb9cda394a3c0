package app.flow.util

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * [StateFlow.onStart] returns a [StateFlow] that mirrors this one and runs [block]
 * each time it is collected, before the collection is handed on to this flow.
 *
 * @param block The callback that handles onStart.
 */

fun <T> StateFlow<T>.onStart(block: () -> Unit): StateFlow<T> =
    object : StateFlow<T> {
        // Reading value goes straight through and never runs block.
        override val value: T
            get() = this@onStart.value
        override val replayCache: List<T>
            get() = this@onStart.replayCache

        override suspend fun collect(collector: FlowCollector<T>): Nothing {
            // Runs once per collector, before subscribing; if it throws, collection fails without
            // subscribing.
            block()
            this@onStart.collect(collector)
        }
    }
