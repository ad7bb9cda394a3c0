package whatsnew

import app.whatsnew.WhatsNewBadgeCounter
import app.whatsnew.WhatsNewLoader

/**
 * Written because no file holds it: marks every post seen on the server (PUT v2/posts/read) and
 * clears the unseen count that the badge shows.
 */
class UnseenWhatsNewPostsUseCase(
    private val whatsNewLoader: WhatsNewLoader,
    private val whatsNewBadgeCounter: WhatsNewBadgeCounter,
) {
    suspend fun markSeen() {
        whatsNewLoader.markPostsRead()
        whatsNewBadgeCounter.clear()
    }
}
