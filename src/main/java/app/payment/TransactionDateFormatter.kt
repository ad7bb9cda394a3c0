/*
 * Formats transaction timestamps as medium-date, short-time text through the injected
 * DateFormatter. User transactions are shown by their processing time and plain transactions by
 * their creation time. Both timestamps come as epoch milliseconds wrapped in Date.
 */
package app.payment

import app.datetime.DateFormatter
import app.transactions.processedAtInMillis
import app.transactions.createdAtInMillis
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.UserTransaction
import java.util.Date

class TransactionDateFormatter(
    private val dateFormatter: DateFormatter,
) {

    fun formatUserTransaction(transaction: UserTransaction): String =
        dateFormatter.formatMediumDateShortTime(Date(transaction.processedAtInMillis()))

    fun formatTransaction(transaction: Transaction): String =
        dateFormatter.formatMediumDateShortTime(Date(transaction.createdAtInMillis()))
}
