package app.balance

import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.transaction.ui.Identifiable
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import transactions.TransactionPager

/**
 * The balance screen's transaction history: the pages of one date range, kept in [scope] so that a
 * screen that comes back finds them loaded; [reset] drops them, and the next request pages the
 * history again from its first page.
 */
class TransactionStatusPoller(
    private val scope: CoroutineScope,
    private val transactionRepository: TransactionPager,
) {
    private var pages: Pair<ClosedRange<LocalDate>, Flow<PagingData<Identifiable>>>? = null

    fun pagedTransactions(dateLowerBound: LocalDate, dateUpperBound: LocalDate): Flow<PagingData<Identifiable>> {
        val range = dateLowerBound..dateUpperBound
        pages?.takeIf { it.first == range }?.let { return it.second }
        return transactionRepository.pagedTransactions(dateLowerBound, dateUpperBound).cachedIn(scope)
            .also { pages = range to it }
    }

    fun reset() {
        pages = null
    }
}
