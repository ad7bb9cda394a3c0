package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.cookies.ApiException
import app.cookies.RequestException

/**
 * A [PagingSource] keyed by page index, starting at the given first page index.
 */
abstract class PositionalPagingSource<VALUE : Any>(
    private val firstPageIndex: Int,
    private val pageSize: Int
) : PagingSource<Int, VALUE>() {

    private suspend fun loadPage(page: Int, count: Int): LoadResult<Int, VALUE> {
        val results = fetchPage(page, count)

        val prevKey = if (page > firstPageIndex) page - 1 else null
        // With firstPageIndex 1, pageSize 20 and an initial count of 60, pages 1 to 3 arrive at
        // once, so nextKey is 4.
        val nextKey = if (results.isNotEmpty()) {
            // The first load may cover several pages, so the next key
            // skips past all pages it loaded.
            if (page == firstPageIndex) (count / pageSize) + firstPageIndex else page + 1
        } else {
            // An empty page sets nextKey to null, which ends appending.
            null
        }

        return LoadResult.Page(
            data = results,
            prevKey = prevKey,
            nextKey = nextKey
        )
    }

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, VALUE> {
        // Only RequestException and ApiException become LoadResult.Error; any other exception
        // propagates out of load.
        return try {
            // The key is null on the initial load, so it starts at firstPageIndex.
            val pageKey = params.key ?: firstPageIndex
            loadPage(pageKey, params.loadSize)
        } catch (httpException: RequestException) {
            LoadResult.Error(httpException)
        } catch (apiError: ApiException) {
            LoadResult.Error(apiError)
        }
    }

    /**
     * Fetch data corresponding to [page]
     */
    abstract suspend fun fetchPage(page: Int, count: Int): List<VALUE>

    override fun getRefreshKey(state: PagingState<Int, VALUE>): Int? {
        // Try to find the page key of the closest page to anchorPosition, from
        // either the prevKey or the nextKey, but you need to handle nullability
        // here:
        //  * prevKey == null -> anchorPage is the first page.
        //  * nextKey == null -> anchorPage is the last page.
        //  * both prevKey and nextKey null -> anchorPage is the initial page, so
        //    just return null.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.let { firstPageIndex }
            }
        }
    }

}
