/*
 * Supplies the account list screen with accounts from TournamentAccountsViewModel, either as a
 * live flow or as a one-off load, sorted with the AccountState comparator and mapped to AccountVO.
 * Account switching is passed to RenreTecUseCase, and demo balance refresh to
 * RefreshDemoBalanceUseCase.
 */
package app.tournament.accounts

import accountlist.AccountsMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.accounts.AccountVO
import com.lorremex.trading.data.types.Account

class AccountListInteractor(
        private val refreshDemoBalanceUseCase: RefreshDemoBalanceUseCase,
        private val accountsMapper: AccountsMapper,
        private val accountsUseCase: TournamentAccountsViewModel,
        private val renreTecUseCase: RenreTecUseCase,
) {

    private val accountComparator = AccountState()

    // Reserved ids are not passed on when switching accounts
    private fun AccountVO.accountIdOrNull() = this.id.takeIf { it !in AccountVO.reservedIds }

    /**
     * Both accountsFlow and getAccounts go through here, so the streamed and loaded lists share
     * one order.
     */
    private fun mapAccounts(accounts : List<Account>) : List<AccountVO>{
        return accounts.asSequence()
            .sortedWith(accountComparator)
            .map(accountsMapper::mapToAccountVO)
            .toList()
    }
    /**
     * Each read of this property builds a new mapped flow.
     */
    val accountsFlow: Flow<List<AccountVO>>
        get() = accountsUseCase.observeAccounts().map(::mapAccounts)

    fun switchAccount(accountVO: AccountVO){
        // With a null id, switchAccountType never takes its tournament branch, even for type
        // "tournament".
        renreTecUseCase.switchAccountType(accountVO.type, accountVO.accountIdOrNull())
    }

    fun getAccounts(): List<AccountVO>{
        val accounts = accountsUseCase.loadAccounts()
        return mapAccounts(accounts)
    }

    suspend fun refreshDemoBalance(){
        refreshDemoBalanceUseCase.refresh()
    }

}
