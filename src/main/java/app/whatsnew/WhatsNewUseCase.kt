package app.whatsnew

import com.lorremex.trading.data.types.WhatsNewPostPreview

/**
 * Written because no file holds it: the dashboard's what's new section shows the newest post's
 * preview, the first of the server's first page (null when there are no posts).
 */
class WhatsNewUseCase(
    private val whatsNewRepository: WhatsNewRepository,
) {
    suspend fun getPreview(): WhatsNewPostPreview? =
        whatsNewRepository.getPostPreviews(page = 1, size = 1, categories = emptyList(), userRegisteredAt = "").firstOrNull()
}
