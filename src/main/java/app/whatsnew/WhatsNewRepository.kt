package app.whatsnew

import com.lorremex.trading.data.types.WhatsNewPost
import com.lorremex.trading.data.types.WhatsNewPostPreview
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the posts the user has opened, so a post shows at once when it is opened again, and
 * sends the user's reactions. A reaction is applied to the kept post first (the user sees it at
 * once) and the server's answer then replaces the post.
 */
class WhatsNewRepository(
    private val whatsNewLoader: WhatsNewLoader,
) {
    private val posts = ConcurrentHashMap<String, WhatsNewPost>()

    fun getCachedPost(id: String): WhatsNewPost? = posts[id]

    suspend fun getPostPreviews(
        page: Int,
        size: Int,
        categories: List<String>,
        userRegisteredAt: String,
    ): List<WhatsNewPostPreview> = whatsNewLoader.getPostPreviews(page, size, categories, userRegisteredAt)

    suspend fun getPost(id: String): WhatsNewPost =
        whatsNewLoader.getPost(id).also { posts[id] = it }

    /**
     * Applies "LIKE", "DISLIKE" or "NONE" to the kept post, moving its counts along; a post that
     * was never loaded is left alone.
     */
    fun updateReaction(id: String, reaction: String) {
        val post = posts[id] ?: return
        val newReaction = reaction.lowercase().takeUnless { it == NONE }
        val oldReaction = post.userReaction
        if (oldReaction == newReaction) return
        var likes = post.likesCount
        var dislikes = post.dislikesCount
        when (oldReaction) {
            LIKE -> likes--
            DISLIKE -> dislikes--
        }
        when (newReaction) {
            LIKE -> likes++
            DISLIKE -> dislikes++
        }
        posts[id] = post.copy(
            likesCount = likes.coerceAtLeast(0),
            dislikesCount = dislikes.coerceAtLeast(0),
            userReaction = newReaction,
        )
    }

    /** Sends the reaction; the server's post (with its counts) replaces the kept one. */
    suspend fun submitReaction(id: String, userReaction: String) {
        posts[id] = whatsNewLoader.reactToPost(id, userReaction.lowercase())
    }

    private companion object {
        const val LIKE = "like"
        const val DISLIKE = "dislike"
        const val NONE = "none"
    }
}
