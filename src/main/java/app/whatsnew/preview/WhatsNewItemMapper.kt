/*
 * Wraps a post preview value into an adapter item whose id is copied from the value's own id.
 */
package app.whatsnew.preview

import miradex.WhatsNewPostPreviewVO

class WhatsNewItemMapper {

    fun map(
        whatsNewPostPreviewVO: WhatsNewPostPreviewVO
    ): WhatsNewPostPreviewAdapterItem =
        WhatsNewPostPreviewAdapterItem(
            id = whatsNewPostPreviewVO.id,
            whatsNewPostPreviewVO = whatsNewPostPreviewVO
        )
}
