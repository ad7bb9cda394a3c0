/*
 * Exposes the repository's balance as a shared flow whose first subscriber starts the socket
 * observer and whose last unsubscribe stops it; loading and reading the balance go straight to the
 * repository.
 */
package app.market.balance

import app.flow2.shareWithSubscriptionHooks

class MarketBalanceController(
    private val marketBalanceSocketObserver: MarketBalanceSocketObserver,
    private val marketBalanceRepository: MarketBalanceRepository
) {
    val balanceState = marketBalanceRepository.balanceFlow.shareWithSubscriptionHooks(
        onFirstSubscription = {
            marketBalanceSocketObserver.subscribe()
        },
        onNoSubscriptions = {
            marketBalanceSocketObserver.stop()
        }
    )

    suspend fun loadBalance() = marketBalanceRepository.loadBalance()

    fun getCurrentBalance() = marketBalanceRepository.marketBalance
}
