/*
 * Combines the account map with the current account id, looks the current account up in that map,
 * and turns it into the toolbar's AccountInfo with a subtitle picked by the account's type.
 */
package accounttoolbar

import accounts.AccountManager
import android.content.Context
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Account
import com.lorremex.trading.modules.trading.toolbar.components.balance.AccountInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** The current account for the trading toolbar: a new one on each switch and balance change. */
class AccountToolbarInteractor(
    private val context: Context,
    private val accountManager: AccountManager,
) {
    /**
     * combine emits only after both flows have emitted, so onStart seeds the id flow with the
     * current id; a missing map entry gives null, which filterNotNull drops until an entry for
     * that id arrives.
     */
    fun observeAccount(): Flow<AccountInfo> =
        combine(
            accountManager.accountsByIdFlow,
            accountManager.currentAccountIdFlow.onStart { emit(accountManager.currentAccountId) },
        ) { accounts, id -> accounts[id] }
            .filterNotNull()
            .map { account ->
                AccountInfo(
                    id = account.relation?.id,
                    accountType = account.accountType,
                    balance = account.balance,
                    currency = account.currency,
                    name = null,
                    subtitle = context.getString(
                        when (account.accountType) {
                            // Only demo and real have their own strings; every other type falls to
                            // the tournament string.
                            Account.Type.DEMO -> R.string.accounts_demo
                            Account.Type.REAL -> R.string.accounts_real
                            else -> R.string.accounts_tournament
                        },
                    ),
                    status = null,
                    level = null,
                    mode = null,
                )
            }
}
