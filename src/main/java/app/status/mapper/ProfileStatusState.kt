/*
 * Immutable snapshot of the data behind the status screen; every field except the two flags is
 * nullable, so each part may be absent on its own.
 */
package app.status.mapper

import com.lorremex.trading.data.types.PassportProfile
import com.lorremex.trading.data.types.cashback.CashbackPercentages
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.UserStatus

data class ProfileStatusState(
    val profile: PassportProfile?,
    val isPaymentEnabled: Boolean,
    val isStatusesAvailable: Boolean,
    val userStatus: UserStatus?,
    val statuses: List<Status>?,
    val cashbackPercentages: CashbackPercentages?,
    val selectedStatus: Status?,
)
