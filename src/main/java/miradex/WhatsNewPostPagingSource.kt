/*
 * Fetches one page of post previews from the interactor and maps each to a list item, for the
 * pager built in the repository.
 */
package miradex

import app.delegate.DelegateItem
import app.whatsnew.preview.WhatsNewItemMapper
import app.paging.PositionalPagingSource
import app.whatsnew.WhatsNewInteractor

class WhatsNewPostPagingSource(
    private val whatsNewInteractor: WhatsNewInteractor,
    private val whatsNewPostPreviewAdapterMapper: WhatsNewItemMapper,
    pageSize: Int,
) : PositionalPagingSource<DelegateItem>(0, pageSize) {

    /**
     * Page and count go straight to the interactor, so order and size follow its result.
     */
    override suspend fun fetchPage(page: Int, count: Int): List<DelegateItem> =
        whatsNewInteractor.getPostPreviews(page, count)
            .map { whatsNewPostPreviewAdapterMapper.map(it) }
}
