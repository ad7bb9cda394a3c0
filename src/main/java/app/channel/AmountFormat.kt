package app.channel

import android.content.Context
import accounts.AccountManager
import app.account.di.AccountGraph
import app.money.di.MoneyGraph

/**
 * Written because no file holds it: the amount that the verified-documents text names
 * (DocVerificationItemFactory's done item), read as the real account's balance, the money that
 * verification frees for withdrawal (a guess: no file says which amount it is).
 */
fun formatAmount(context: Context): String {
    val balance = AccountGraph.get().accountManager.accounts.firstOrNull { it.accountType == AccountManager.Constants.REAL }?.balance ?: 0L
    return MoneyGraph.get().moneyFormatter.formatWithAccountSymbol(balance)
}
