package app.events

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A stream of one-off events: each event sent is kept until a collector takes it, and is taken
 * once (an event sent while nothing collects waits for the next collector).
 */
class EventFlow<T> {
    private val channel = Channel<T>(Channel.UNLIMITED)

    fun send(event: T) {
        channel.trySend(event)
    }

    fun asFlow(): Flow<T> = channel.receiveAsFlow()
}
