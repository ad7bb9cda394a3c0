/*
 * Wraps the trading API's transaction endpoints as suspend calls. Each call gets the API from the
 * services provider anew, awaits the response and returns only its data payload.
 */
package app.transactions

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.Transaction
import net.ellazo.client.await
import java.time.LocalDate

class TransactionRepository(
        private val apiServicesProvider: TradingApiServices
) {
    /**
     * Dates are sent in yyyy-MM-dd form via LocalDate.toString. Page and count are passed through
     * unchanged.
     */
    suspend fun fetchTransactions(
            dateFrom: LocalDate,
            dateTo: LocalDate,
            page: Int,
            count: Int
    ): List<Transaction> =
            apiServicesProvider.api()
                    .getTransactions(
                            page,
                            count,
                            dateFrom.toString(),
                            dateTo.toString()
                    )
                    .await()
                    .data

    /**
     * Passes only type, status and isRepeatable by name, so this call gives no paging or date
     * range. A null isRepeatable is passed as-is.
     */
    suspend fun fetchTransactionsByTypeAndStatus(
            type: String,
            status: String,
            isRepeatable: Boolean?
    ): List<Transaction> =
            apiServicesProvider.api()
                    .getTransactions(
                            type = type,
                            status = status,
                            isRepeatable = isRepeatable
                    )
                    .await()
                    .data

    /**
     * Returns the single transaction from the response's data for the given id.
     */
    suspend fun fetchTransaction(id: String): Transaction =
            apiServicesProvider.api().getTransaction(id)
                    .await()
                    .data
}
