/*
 * Adapter row model pairing an id with the post preview it displays.
 */
package app.whatsnew.preview

import app.delegate.DelegateItem
import miradex.WhatsNewPostPreviewVO

data class WhatsNewPostPreviewAdapterItem(
    override val id: String,
    val whatsNewPostPreviewVO: WhatsNewPostPreviewVO
) : DelegateItem
