/*
 * Holds the inputs buildItems reads: the user's status and eligibility flag, the percentages, the
 * cashback list, and the loading flag.
 */
package cashback.presentation

import com.lorremex.trading.data.types.cashback.Cashback
import com.lorremex.trading.data.types.cashback.CashbackPercentages
import com.lorremex.trading.data.types.status.UserStatus

internal data class CashbackState(
    val userStatus: UserStatus,
    val hasRequiredUserStatus: Boolean,
    val cashbackPercentages: CashbackPercentages,
    val cashbacks: List<Cashback>,
    val isReceiveCashbackLoading: Boolean
)
