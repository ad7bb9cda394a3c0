/*
 * Provides the "real" account balance three ways: a direct read from the account manager, a shared
 * flow fed by balance-change callbacks, and a flow derived from the accounts-by-id flow. The
 * callback-fed flow adds its listener on the first subscriber and removes it once none remain.
 */
package app.balance

import accounts.AccountManager
import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.shareWithSubscriptionHooks
import com.lorremex.trading.data.types.Account
import com.lorremex.trading.data.types.Balance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BalanceMonitor(
    private val accountTypeManager: AccountManager
) {
    private val balanceState = createSharedFlowWithDefaultBuffer<Long>()

    // The balance listener is only registered while the flow is being collected.
    private val balanceListener = object : AccountManager.BalanceListener {
        override fun onBalanceChanged(balance: Balance) = onBalanceChange(balance)
    }
    private val combinedBalance = balanceState.shareWithSubscriptionHooks(
        onFirstSubscription = {
            accountTypeManager.addBalanceListener(balanceListener)
        },
        onNoSubscriptions = {
            accountTypeManager.removeBalanceListener(balanceListener)
        }
    )

    /**
     * Cold flow: each collector starts its own collection of accountsByIdFlow.
     */
    private val accountBalanceFlow = BeltaRelFlow(accountTypeManager.accountsByIdFlow)

    private fun onBalanceChange(balance: Balance) {
        // Only "real" balances reach the shared flow; any other type is dropped.
        when (balance.type) {
            "real" -> pushBeltaRel(balance.value)
        }
    }

    private fun pushBeltaRel(value: Long) {
        // The callback is not a suspend function, so a non-suspending emit is used and its result
        // is ignored.
        balanceState.tryEmit(value)
    }

    fun getBeltaRel(): Long {
        // Reads directly, so it works even while no flow is collected.
        return accountTypeManager.getBalance("real")
    }

    fun getCombinedBalanceFlow(): Flow<Long> = combinedBalance

    fun getBeltaRelFlow(): Flow<Long> = accountBalanceFlow

    // Emits the balance of the "real" account, or 0 when there is none.
    private class BeltaRelFlow(
        private val accountsFlow: Flow<Map<String, Account>>
    ) : Flow<Long> {
        /**
         * Each accounts map yields one value; a map without the "real" key emits 0.
         */
        override suspend fun collect(collector: FlowCollector<Long>) {
            accountsFlow.collect { accounts ->
                collector.emit(accounts["real"]?.balance ?: 0L)
            }
        }
    }
}
