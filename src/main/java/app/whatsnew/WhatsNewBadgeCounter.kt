package app.whatsnew

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart

/**
 * Written because no file holds it: the count of the user's unseen posts that the dashboard's
 * what's new section shows. Collecting it loads the count from the server; marking the posts seen
 * clears it.
 */
class WhatsNewBadgeCounter(
    private val whatsNewLoader: WhatsNewLoader,
) {
    private val count = MutableStateFlow(0)

    fun currentCount(): Int = count.value

    fun getNotificationCount(): Flow<Int> =
        count.onStart { count.value = whatsNewLoader.getUnseenCount(categories = emptyList(), userRegisteredAt = "") }

    fun clear() {
        count.value = 0
    }
}
