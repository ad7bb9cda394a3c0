package chat.messaging

import app.flow2.observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * In-memory Zendesk messaging notification count.
 */
internal class PredictionScreenState {

    /**
     * Count starts at zero; count() exposes it only as a read-only Flow.
     */
    private val mutableCount = MutableStateFlow(0)
    private val count: Flow<Int> = mutableCount

    var notificationCount by observable(mutableCount)

    fun count(): Flow<Int> = count
}
