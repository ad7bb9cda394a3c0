package accountlist

import accounts.AccountManager
import android.content.Context
import app.accounts.AccountVO
import app.accounts.AccountsItemAction
import app.accounts.AccountsItemType
import app.money.MoneyFormatter
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Account
import com.lorremex.trading.data.types.accountId

/**
 * An account's row in the accounts sheet: its name, its balance in its currency, the current one
 * marked, the demo account's balance refresh and the real account's deposit. Written: no file
 * holds it; the demo and real accounts take the reserved ids -1 and -2 (AccountVO.reservedIds), a
 * tournament account its tournament's id.
 */
class AccountsMapper(
    private val context: Context,
    private val accountManager: AccountManager,
    private val moneyFormatter: MoneyFormatter,
) {
    /** A balance in its currency, as the trading toolbar shows it. */
    fun map(balance: Long, currency: String?): String = moneyFormatter.formatWithUnit(balance, currency)

    fun mapToAccountVO(account: Account): AccountVO {
        val isSelected = account.accountId == accountManager.currentAccountId
        return AccountVO(
            id = account.relation?.id ?: if (account.accountType == Account.Type.DEMO) -1L else -2L,
            name = context.getString(
                when (account.accountType) {
                    Account.Type.DEMO -> R.string.accounts_demo
                    Account.Type.REAL -> R.string.accounts_real
                    else -> R.string.accounts_tournament
                },
            ),
            value = moneyFormatter.formatWithUnit(account.balance, account.currency),
            type = account.accountType,
            background = if (isSelected) R.drawable.account_row_selected else R.drawable.account_row,
            action = when (account.accountType) {
                Account.Type.DEMO -> AccountsItemAction(AccountsItemType.REFRESH_DEMO_BALANCE, R.drawable.account_refresh, R.color.account_action)
                Account.Type.REAL -> AccountsItemAction(AccountsItemType.MAKE_DEPOSIT, R.drawable.ic_transaction_deposit, R.color.account_action)
                else -> AccountsItemAction(AccountsItemType.NO_ACTION, 0, R.color.account_action)
            },
            isSelected = isSelected,
        )
    }
}
