/*
 * Holds the market balance in a state flow: loadBalance fetches it through the loader and stores
 * it, and socket updates patch the stored copy's balance and inactivity fee date.
 */
package app.market.balance

import app.flow2.observable
import com.lorremex.trading.data.types.MarketBalance
import com.lorremex.trading.data.websockets.phoenix.response.MarketBalanceData
import com.lorremex.trading.modules.market.MarketLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MarketBalanceRepository(private val marketLoader: MarketLoader) {

    private val _balanceFlow = MutableStateFlow<MarketBalance?>(null)
    val balanceFlow: StateFlow<MarketBalance?> = _balanceFlow

    var marketBalance by observable(_balanceFlow)
        private set

    suspend fun loadBalance(): MarketBalance {
        return marketLoader.loadBalance().also { marketBalance = it }
    }

    fun updateMarketBalance(newBalance: MarketBalanceData) {
        // Because of the safe call, an update that arrives before anything has been loaded is
        // dropped and the value stays null.
        marketBalance = marketBalance?.copy(
            balance = newBalance.currentBalance,
            inactivityFeeDate = newBalance.inactivityFeeDate
        )
    }
}
