/*
 * Turns user-status and payment events into side effects over a lifecycle. onStart starts two
 * status-flow collections in the injected scope and registers a payment handler on the socket
 * client. onDestroy unregisters that handler and cancels the scope, which ends both collections.
 * Status changes go to analytics and preferences, and deposit payments start the profile watcher.
 */
package app.status

import accounts.TradingAccessController
import app.assets.AssetSelectionManager
import lifecycle.LifecycleListener
import app.preloading.AsyncPreloadingUseCase
import app.profile2.PredictionScreenState
import phoenix.PhoenixChannels
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import websockets.WebSockets
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import com.lorremex.trading.data.websockets.phoenix.response.PaymentPhoenixEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StatusPresenter(
    private val coroutineScope: CoroutineScope,
    private val statusPrefs: UserStatusPreferences,
    private val authManager: PredictionScreenState,
    private val statusUseCase: StatusUseCase,
    private val currentAccountValidator: TradingAccessController,
    private val webSocketClient: WebSockets,
    private val tabManager: AssetSelectionManager,
    private val userAnalyticProperties: UserPropertiesAnalytics,
    private val asyncPreloadingUseCase: AsyncPreloadingUseCase,
) : LifecycleListener {

    // region Socket Listeners

    private val paymentSubscription = object : ChannelEventHandler<PaymentPhoenixEvent>(PhoenixChannels.AccountChannel.payment) {
        override fun handle(data: PaymentPhoenixEvent) = onPaymentEvent(data)
    }

    private fun onPaymentEvent(event: PaymentPhoenixEvent) {
        // Only payment events whose reason equals "deposit" act; all other reasons are ignored.
        if (event.reason == "deposit") authManager.launchProfileWatcher()
    }

    // endregion

    // region Callbacks / Listeners

    private fun onDeposit() {
        // Preloads, then passes the currently selected asset back to the access controller.
        asyncPreloadingUseCase.preload()
        currentAccountValidator.onAssetSelected(tabManager.currentAsset)
    }

    // endregion

    // region Lifecycle

    override fun onStart() {
        // distinctUntilChanged drops consecutive equal statuses, so analytics and preferences are
        // written only when the status changes.
        statusUseCase.getUserStatusFlow()
            .distinctUntilChanged()
            .onEach {
                userAnalyticProperties.logUserStatus(it.name)
                // The stored name is the one just logged, so preferences match what analytics last
                // received.
                statusPrefs.userStatusName = it.name
            }
            .launchIn(coroutineScope)

        // Each emission of this flow runs onDeposit; the emitted value itself is not used.
        statusUseCase.getDistinctUserStatusFlow()
            .onEach { onDeposit() }
            .launchIn(coroutineScope)

        // Registered after both collections start; it stays active until onDestroy removes it.
        webSocketClient.addListener(paymentSubscription)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        webSocketClient.removeListener(paymentSubscription)
        // Cancelling the scope's context stops both launchIn collections. Any later launch in this
        // scope will not run.
        this.coroutineScope.coroutineContext.cancel()
    }

    // endregion
}
