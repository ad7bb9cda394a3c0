/*
 * Builds a Paging 3 flow of transaction list items for one date range. Whenever the Pager needs a
 * new source it calls createPagingSource, which passes the shared repository, mapper, range and
 * fixed page size into a TransactionPagingSource.
 */
package transactions

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.transaction.ui.Identifiable
import app.transaction.ui.TransactionItemMapper
import app.transactions.TransactionRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

class TransactionPager(
    private val transactionLoader: TransactionRepository,
    private val transactionsMapper: TransactionItemMapper
) {

    fun pagedTransactions(dateFrom: LocalDate, dateTo: LocalDate): Flow<PagingData<Identifiable>> {
        // Prefetch distance equals the page size, so with 10 items per page the next load starts
        // once 10 unseen items remain.
        return Pager(
            config = PagingConfig(pageSize = PAGE_SIZE, prefetchDistance = PAGE_SIZE),
            pagingSourceFactory = { createPagingSource(dateFrom, dateTo) }
        ).flow
    }

    private fun createPagingSource(
        dateFrom: LocalDate,
        dateTo: LocalDate
    ): TransactionPagingSource {
        return TransactionPagingSource(
            transactionLoader = transactionLoader,
            transactionsMapper = transactionsMapper,
            dateFrom = dateFrom,
            dateTo = dateTo,
            pageSize = PAGE_SIZE
        )
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
