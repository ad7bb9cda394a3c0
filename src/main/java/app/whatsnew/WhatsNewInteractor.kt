package app.whatsnew

import com.lorremex.trading.data.types.WhatsNewPost
import com.lorremex.trading.data.types.WhatsNewPostPreview
import java.text.DateFormat
import miradex.WhatsNewPostPreviewVO

/**
 * What the "What's new" screens do with posts: list their previews page by page, open one (from
 * the kept copy when there is one), react to it and take the reaction back.
 * The previews are those of the categories the user may see ([accessibleCategories]; empty means
 * all) and of the user's registration date ([userRegisteredAt]).
 */
class WhatsNewInteractor(
    private val whatsNewRepository: WhatsNewRepository,
    private val whatsNewPostReactionUseCase: WhatsNewReactions,
    private val accessibleCategories: () -> List<String> = { emptyList() },
    private val userRegisteredAt: () -> String = { "" },
) {
    /**
     * One page of previews, pages counted from 0 as the paging source counts them; the server
     * counts them from 1.
     */
    suspend fun getPostPreviews(page: Int, count: Int): List<WhatsNewPostPreviewVO> =
        whatsNewRepository.getPostPreviews(page + 1, count, accessibleCategories(), userRegisteredAt())
            .map(::toPreviewItem)

    /** One preview as the lists show it (the dashboard's what's new section too). */
    fun toPreviewItem(preview: WhatsNewPostPreview): WhatsNewPostPreviewVO =
        WhatsNewPostPreviewVO(
            id = preview.id,
            date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(preview.createdAt),
            title = preview.title,
            previewText = preview.previewText.trimIndent(),
            likesCount = preview.likesCount.toString(),
            isBadgeVisible = !preview.isSeen,
        )

    fun getCachedPost(postId: String): WhatsNewPost? = whatsNewRepository.getCachedPost(postId)

    suspend fun getPost(postId: String): WhatsNewPost = whatsNewRepository.getPost(postId)

    /** Throws when the post can't be had (unknown id or failed request). */
    suspend fun checkAvailability(postId: String) {
        whatsNewRepository.getPost(postId)
    }

    suspend fun likePost(postId: String) {
        whatsNewPostReactionUseCase.like(postId)
        whatsNewPostReactionUseCase.submitReaction(postId, LIKE)
    }

    suspend fun dislikePost(postId: String) {
        whatsNewPostReactionUseCase.dislike(postId)
        whatsNewPostReactionUseCase.submitReaction(postId, DISLIKE)
    }

    /**
     * The server takes a reaction back when the same one is given again, so the user's current
     * reaction is sent once more. Nothing is sent when the post holds no reaction.
     */
    suspend fun unlikePost(postId: String) {
        val current = whatsNewRepository.getCachedPost(postId)?.userReaction ?: return
        whatsNewPostReactionUseCase.clearReaction(postId)
        whatsNewPostReactionUseCase.submitReaction(postId, current)
    }

    private companion object {
        const val LIKE = "like"
        const val DISLIKE = "dislike"
    }
}
