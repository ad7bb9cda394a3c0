/*
 * Feeds currency-updated events from the user channel into the repository, collecting them in the
 * given scope until stopped.
 */
package app.market.balance

import kotlinx.coroutines.cancelChildren
import com.lorremex.trading.data.websockets.phoenix.response.MarketBalanceData
import phoenix.PhoenixChannels
import websockets.WebSockets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MarketBalanceSocketObserver(
    private val scope: CoroutineScope,
    private val webSocketClient: WebSockets,
    private val marketBalanceRepository: MarketBalanceRepository
) {
    fun subscribe() {
        webSocketClient.getEventFlow<MarketBalanceData>(PhoenixChannels.UserChannel.currencyUpdated)
            .onEach(marketBalanceRepository::updateMarketBalance)
            .launchIn(scope)
    }

    fun stop() {
        // Cancels every child job of the scope, not only the collector that subscribe launched;
        // the scope's own job is not cancelled, so a later subscribe can launch again.
        scope.coroutineContext.cancelChildren()
    }
}
