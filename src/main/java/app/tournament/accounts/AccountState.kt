package app.tournament.accounts

import com.lorremex.trading.data.types.Account

/**
 * The accounts sheet's order: the real account, the demo account, then the tournament accounts by
 * tournament. Written: no file holds it; the order is a guess.
 */
class AccountState : Comparator<Account> {
    override fun compare(o1: Account, o2: Account): Int =
        compareValuesBy(o1, o2, { ORDER.indexOf(it.accountType) }, { it.relation?.id })

    private companion object {
        val ORDER = listOf(Account.Type.REAL, Account.Type.DEMO, Account.Type.TOURNAMENT)
    }
}
