/*
 * Holds the current risk-free trades in a state flow that starts as null and takes values from two
 * paths: pushes on the free-deals socket channel and an on-demand API refresh.
 */
package jalnoLor

import app.cookies.TradingApiServices
import phoenix.PhoenixChannels
import com.lorremex.trading.data.types.RiskFreeTrades
import app.flow2.observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import net.ellazo.client.await
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import websockets.WebSockets

/**
 * Repository for handling risk-free trades data
 */
class ActiveRiskFreeTradesRepository(
    webSocketClient: WebSockets,
    private val apiServiceProvider: TradingApiServices
) {

    private val mutableActiveRiskFreeTrades: MutableStateFlow<RiskFreeTrades?> = MutableStateFlow(null)
    val activeRiskFreeTradesFlow:  Flow<RiskFreeTrades?> = mutableActiveRiskFreeTrades
    var activeRiskFreeTrades: RiskFreeTrades? by observable(mutableActiveRiskFreeTrades)
        private set


    private val tradesListener: ChannelEventHandler<RiskFreeTrades> =  object : ChannelEventHandler<RiskFreeTrades>(
        PhoenixChannels.BinaryOptionsChannel.freeDeals
    ) {

        override fun handle(data: RiskFreeTrades) {
            // Socket data is stored as received, with no status check, unlike the refresh path.
            activeRiskFreeTrades = data
        }
    }


    suspend fun refreshActiveRiskFreeTrades() {
        val riskFreeTradesResponce= apiServiceProvider.getBoApiService().getRiskFreeTrades()
            .await().data
        // Any status other than "activated" stores null, clearing a previously held value.
        activeRiskFreeTrades = riskFreeTradesResponce.takeIf { it.status == "activated" }
    }

    init {
        // This runs after the property initializers, so tradesListener is already built when
        // registered.
        webSocketClient.addListener(tradesListener)
    }
}
