package app.whatsnew.preview

import app.whatsnew.model.WhatsNewPostPreviewVO

class WhatsNewItemMapper {

    /**
     * The post id doubles as the item id, so each post gives one item.
     */
    fun map(
        whatsNewPostPreviewVO: WhatsNewPostPreviewVO
    ): WhatsNewPostPreviewAdapterItem =
        WhatsNewPostPreviewAdapterItem(
            id = whatsNewPostPreviewVO.postId,
            whatsNewPostPreviewVO = whatsNewPostPreviewVO
        )
}
