package userprofile

import accounts.AccountManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Written because no file holds it: the balance of the account the user trades on, for the profile screen. */
class ProfileInteractor(private val accountManager: AccountManager) {

    fun getBalance(): Long = accountManager.currentBalance

    /** The current account's balance each time the accounts change. */
    fun observeBalance(): Flow<Long> = accountManager.accountsByIdFlow.map { accountManager.currentBalance }
}
