package transactions

import app.paging.PositionalPagingSource
import app.transaction.ui.Identifiable
import app.transaction.ui.TransactionItemMapper
import app.transactions.TransactionRepository
import java.time.LocalDate

/**
 * The pages of the user's transactions between two dates, as list rows: pages count from 1, and a
 * history without any transaction shows the one empty-history row.
 */
class TransactionPagingSource(
    private val transactionLoader: TransactionRepository,
    private val transactionsMapper: TransactionItemMapper,
    private val dateFrom: LocalDate,
    private val dateTo: LocalDate,
    pageSize: Int,
) : PositionalPagingSource<Identifiable>(FIRST_PAGE, pageSize) {

    override suspend fun fetchPage(page: Int, count: Int): List<Identifiable> {
        val items = transactionLoader.fetchTransactions(dateFrom, dateTo, page, count).map(transactionsMapper::toItem)
        return if (items.isEmpty() && page == FIRST_PAGE) listOf(transactionsMapper.createHeader()) else items
    }

    private companion object {
        const val FIRST_PAGE = 1
    }
}
