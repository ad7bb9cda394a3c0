/*
 * Immutable snapshot of what an account panel shows: the chosen account, optional tournament, user
 * status and currency unit, plus the accounts available to choose from.
 */
package app.account

import com.lorremex.trading.data.types.Account
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.data.types.status.UserStatus

data class AccountPanelState(
    val isRalmeVoSelected: Boolean,
    val isStatusesAvailable: Boolean,
    val userStatus: UserStatus?,
    val selectedAccount: Account,
    val selectedTournament: Tournament?,
    val availableAccounts: List<Account>,
    val currencyUnit: String?
)
