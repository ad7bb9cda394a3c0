/*
 * Loads completed deal history for the current account type in pages of ten, storing the server's
 * batch key between calls. loadHistory clears the key and fetches the first page, and loadNextPage
 * continues from the stored key. Subclasses supply the request through fetchBatch. Because the key
 * is shared state, loadHistory must run before any loadNextPage.
 */
package history.deals

import accounts.AccountManager
import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.rest.api.response.BatchedDataResponse

abstract class HistoryDealsLoader<T : SingleResponse<out BatchedDataResponse>>(
    private val accountTypeManager: AccountManager,
) {

    // Key of the next batch; null when there is no further page to load.
    private var batchKey: String? = null

    protected abstract suspend fun fetchBatch(
        ric: String?,
        limit: Int,
        status: String,
        accountType: String,
        batchKey: String?,
    ): T

    /**
     * Serves both the first and later pages. It sends whatever key is stored, then replaces it
     * with the response's key, so each call moves one page forward.
     */
    private suspend fun loadFirstBatch(): T {
        val currentAccountType = accountTypeManager.currentAccountType

        val result = fetchBatch(
            ric = null,
            limit = 10,
            status = "completed",
            accountType = currentAccountType,
            batchKey = batchKey,
        )
        batchKey = result.data.batchKey
        return result
    }

    suspend fun <D : SingleResponse<out BatchedDataResponse>> loadHistory(): D? {
        // Clearing the key first makes the request start at the first page, even after earlier
        // paging.
        batchKey = null
        return loadFirstBatch() as D
    }

    suspend fun <D : SingleResponse<out BatchedDataResponse>> loadNextPage(): D? {
        // A null key means either no history has been loaded yet or the last response had no
        // further batch. In both cases it returns null without making a request.
        return if (batchKey == null) null else loadFirstBatch() as D
    }

}
