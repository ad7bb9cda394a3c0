package app.transactions

import app.cookies.TradingApiServices
import app.remote.api.transactionsRequest
import com.lorremex.trading.data.types.Transaction
import net.ellazo.client.coroutines.requestUrl
import java.time.LocalDate

class TransactionRepository(
        private val apiServicesProvider: TradingApiServices
) {
    /**
     * Dates are sent in LocalDate's ISO form, yyyy-MM-dd, and paging is passed by position in the
     * order page, count, from, to.
     */
    suspend fun fetchTransactions(
            dateFrom: LocalDate,
            dateTo: LocalDate,
            page: Int,
            count: Int
    ): List<Transaction> =
            apiServicesProvider.api()
                    .transactionsRequest(
                            page,
                            count,
                            dateFrom.toString(),
                            dateTo.toString()
                    )
                    .requestUrl()
                    .data.transactions

    /**
     * Only type, status and isRepeatable are passed, so paging and the date range are left to the
     * request's defaults; a null isRepeatable is passed through unchanged.
     */
    suspend fun fetchTransactionsByTypeAndStatus(
            type: String,
            status: String,
            isRepeatable: Boolean?
    ): List<Transaction> =
            apiServicesProvider.api()
                    .transactionsRequest(
                            type = type,
                            status = status,
                            isRepeatable = isRepeatable
                    )
                    .requestUrl()
                    .data.transactions

    /**
     * Returns the response's data directly as the single transaction.
     */
    suspend fun fetchTransaction(id: String): Transaction =
            apiServicesProvider.api().getTransaction(id)
                    .requestUrl()
                    .data
}
