package app.whatsnew.preview

import app.delegate.DelegateItem
import app.whatsnew.model.WhatsNewPostPreviewVO

/**
 * As a data class, equality compares both the id and the whole post.
 */
data class WhatsNewPostPreviewAdapterItem(
    override val id: String,
    val whatsNewPostPreviewVO: WhatsNewPostPreviewVO
) : DelegateItem
