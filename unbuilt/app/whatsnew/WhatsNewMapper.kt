/*
 * Converts post and preview data objects into display items for the list and the detail view.
 * Dates use the formatter's medium form and counts become strings. An image key is turned into an
 * image request through an https URL on the API host. The like and dislike buttons share one value
 * type and are told apart by a boolean flag.
 */
package app.whatsnew

import android.net.Uri
import app.datetime.DateFormatter
import app.hostconfig.ApiEndpoints
import assetimages.ImageLoader
import assetimages.ImageRequest
import com.lorremex.trading.data.types.WhatsNewPost
import com.lorremex.trading.data.types.WhatsNewPostPreview
import com.lorremex.trading.data.types.isDisliked
import com.lorremex.trading.data.types.isLiked
import previews.PreviewItem
import reaction.button.ReactionButtonVO
import whatsnewpost.WhatsNewPostItem

class WhatsNewMapper(
    private val dateFormatter: DateFormatter,
    private val apiProvider: ApiEndpoints,
    private val imageLoader: ImageLoader
) {
    // Resolves a relative path against the API host over https.
    private fun buildUrl(path: String): String =
        Uri.Builder()
            .scheme("https")
            .authority(Uri.parse(apiProvider.asWebSocketUrl).authority)
            .path(path)
            .build()
            .toString()

    private fun buildImageRequest(imagePath: String): ImageRequest {
        val url = this.buildUrl(imagePath)
        return this.imageLoader.assetName(url)
    }

    /**
     * The second argument is true here and false in buildDislikeState; each button gets its own
     * count and selected state.
     */
    private fun buildLikeState(whatsNewPost: WhatsNewPost): ReactionButtonVO =
        ReactionButtonVO(
            whatsNewPost.likesCount.toString(),
            true,
            whatsNewPost.isLiked,
        )

    private fun buildDislikeState(whatsNewPost: WhatsNewPost): ReactionButtonVO =
        ReactionButtonVO(
            whatsNewPost.dislikesCount.toString(),
            false,
            whatsNewPost.isDisliked,
        )

    fun toPreviewItem(whatsNewPostPreview: WhatsNewPostPreview): PreviewItem {
        return PreviewItem(
            whatsNewPostPreview.id,
            dateFormatter.formatMediumDate(whatsNewPostPreview.createdAt),
            whatsNewPostPreview.title,
            whatsNewPostPreview.previewText.trimIndent(),
            whatsNewPostPreview.likesCount.toString(),
            !whatsNewPostPreview.isSeen,
        )
    }

    fun toPreviewItems(whatsNewPostPreviews: List<WhatsNewPostPreview>): List<PreviewItem> =
        whatsNewPostPreviews.map(::toPreviewItem)

    fun toPostItem(whatsNewPost: WhatsNewPost): WhatsNewPostItem {
        // Posts with a null image key get a null request, and no URL is built for them.
        val imageRequest = whatsNewPost.imageKey
            ?.let(::buildImageRequest)
        return WhatsNewPostItem(
            whatsNewPost.id,
            imageRequest,
            whatsNewPost.title,
            dateFormatter.formatMediumDate(whatsNewPost.createdAt),
            whatsNewPost.body,
            whatsNewPost.linkUrl,
            whatsNewPost.linkName,
            buildLikeState(whatsNewPost),
            buildDislikeState(whatsNewPost),
        )
    }
}
