package chat.messaging

import app.auth2.ZendeskMessaging
import app.flow2.observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * In-memory Zendesk messaging notification count.
 */
class PredictionScreenState {

    /**
     * Count starts at zero; count() exposes it only as a read-only Flow.
     */
    private val mutableCount = MutableStateFlow(0)
    private val count: Flow<Int> = mutableCount

    var notificationCount by observable(mutableCount)

    fun count(): Flow<Int> = count

    /** Takes the unread messages of the user [userId] who has just logged in to messaging. */
    fun updateCount(userId: String) {
        notificationCount = ZendeskMessaging.itemsAlpha.instance().getMessaging().getUnreadMessageCount()
    }
}
