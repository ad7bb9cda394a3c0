/*
 * Builds one paged flow of post preview items once and shares it through the scope for later
 * calls. The pager gets each new source from pagingSourceOf, which remembers it, so later calls to
 * getPagingData can invalidate it and reload the same flow. close drops the flow and cancels the
 * scope, which also ends the cachedIn sharing.
 */
package miradex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.delegate.DelegateItem
import app.whatsnew.preview.WhatsNewItemMapper
import app.whatsnew.WhatsNewInteractor

class WhatsNewPostPreviewRepository(
    private val scope: CoroutineScope,
    private val whatsNewInteractor: WhatsNewInteractor,
    private val whatsNewPostPreviewAdapterMapper: WhatsNewItemMapper
) {
    private var pagingData: Flow<PagingData<DelegateItem>>? = null
    private var pagingSource: WhatsNewPostPagingSource? = null

    /**
     * Each read builds a fresh source and overwrites the stored one.
     */
    private val pagingSourceOf: WhatsNewPostPagingSource
        get() =
            WhatsNewPostPagingSource(whatsNewInteractor, whatsNewPostPreviewAdapterMapper, 10)
                .also { pagingSource = it }

    private fun createPagingData(): Flow<PagingData<DelegateItem>> =
        Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 10,
                initialLoadSize = 10
            ),
            pagingSourceFactory = ::pagingSourceOf
        ).flow

    fun getPagingData(): Flow<PagingData<DelegateItem>> {
        if (pagingData == null) {
            pagingData = createPagingData().cachedIn(scope)
        } else {
            // Keep the cached flow and make it reload from a fresh paging source
            pagingSource?.invalidate()
        }
        return requireNotNull(pagingData)
    }

    fun close() {
        pagingData = null
        // Cancelling the context stops every coroutine started in this scope.
        scope.coroutineContext.cancel()
    }

    companion object
}
