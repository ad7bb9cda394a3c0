/*
 * Holds display values for one post preview, with counts and dates as text.
 */
package miradex

data class WhatsNewPostPreviewVO(
    val id: String,
    val date: String,
    val title: String,
    val previewText: String,
    val likesCount: String,
    val isBadgeVisible: Boolean
)
