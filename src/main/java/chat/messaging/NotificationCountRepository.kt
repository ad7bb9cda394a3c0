package chat.messaging

import app.auth2.ZendeskMessaging

/**
 * The support chat's unread messages, as Zendesk messaging counts them for the user logged in to it.
 */
class NotificationCountRepository {

    var notificationCount = 0
        private set

    /** Takes the count of the user [userId] who has just logged in. */
    fun updateCount(userId: String) {
        notificationCount = ZendeskMessaging.itemsAlpha.instance().getMessaging().getUnreadMessageCount()
    }
}
