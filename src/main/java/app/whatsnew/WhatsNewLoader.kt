package app.whatsnew

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.WhatsNewPost
import com.lorremex.trading.data.types.WhatsNewPostPreview
import net.ellazo.client.await

/**
 * The "What's new" requests: post previews by page, one post, the user's reaction to a post,
 * the unseen count and marking every post seen.
 */
class WhatsNewLoader(
    private val apiServiceProvider: TradingApiServices,
) {
    suspend fun getPost(id: String): WhatsNewPost =
        apiServiceProvider.whatsNewApiService.getPost(id).await().data

    suspend fun getPostPreviews(
        page: Int,
        size: Int,
        categories: List<String>,
        userRegisteredAt: String,
    ): List<WhatsNewPostPreview> =
        apiServiceProvider.whatsNewApiService.getPostPreviews(page, size, categories, userRegisteredAt).await().data

    /** Sends the user's reaction ("like" or "dislike"); the same one again takes it back. */
    suspend fun reactToPost(id: String, userReaction: String): WhatsNewPost =
        apiServiceProvider.whatsNewApiService.reactToPost(id, userReaction).await().data

    suspend fun getUnseenCount(categories: List<String>, userRegisteredAt: String): Int =
        apiServiceProvider.whatsNewApiService.getUnseenCount(categories, userRegisteredAt).await().data

    suspend fun markPostsRead() {
        apiServiceProvider.whatsNewApiService.markPostsRead().await()
    }
}
