/*
 * Builds MutableSharedFlow instances that drop their oldest buffered value instead of suspending
 * emitters, and wraps flows so callbacks run when collection starts with none active and when it
 * ends leaving none. One wrapper reads the shared flow's own subscriptionCount; the other counts
 * only collectors started through it.
 */
package app.flow2

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningFold

/**
 * Replay must be positive here, because the library rejects a non-suspending overflow policy when
 * there is no buffer.
 */
fun <T> createSharedFlowWithReplay(replay: Int = 1): MutableSharedFlow<T> {
    return MutableSharedFlow(replay = replay, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}

fun <T> MutableSharedFlow<T>.onStartAndCompletion(
    onStart: suspend FlowCollector<T>.() -> Unit = {},
    onCompletion: suspend FlowCollector<T>.() -> Unit = {}
): Flow<T> =
    this.onStart { if (subscriptionCount.value == 0) onStart() }
        .onCompletion { if (subscriptionCount.value == 0) onCompletion() }

// Pairs each value with the one before it; the first pair carries null as its previous value.
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.pairwise(): Flow<Pair<T, T>> =
    runningFold<T, Pair<T, T>?>(null) { previous, current -> (previous?.second as T) to current }
        .filterNotNull()

fun <T> Flow<T>.shareWithSubscriptionHooks(
    onFirstSubscription: suspend FlowCollector<T>.() -> Unit = {},
    onNoSubscriptions: suspend FlowCollector<T>.() -> Unit = {}
): Flow<T> {
    // One counter per call, shared by every collector of the returned flow: two collectors take it
    // to 1 then 2, so the first hook fires once. Each collector still runs its own upstream
    // collection.
    val activeCollectors = AtomicInteger(0)
    return this
        .onStart {
            if (activeCollectors.incrementAndGet() == 1) onFirstSubscription()
        }
        .onCompletion {
            if (activeCollectors.decrementAndGet() == 0) onNoSubscriptions()
        }
}

/**
 * There is no replay, so late subscribers get no past values, and extraBufferCapacity must stay
 * positive.
 */
fun <T> createSharedFlowWithDefaultBuffer(extraBufferCapacity: Int = 1): MutableSharedFlow<T> {
    return MutableSharedFlow(extraBufferCapacity = extraBufferCapacity, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}

fun whileSubscribed(stopTimeoutMillis: Long = 5000): SharingStarted {
    return SharingStarted.WhileSubscribed(stopTimeoutMillis)
}
