/*
 * Copies server-side asset changes into the asset repository by collecting two websocket event
 * flows in the injected scope. onStart launches the asset-settings and personal-payment-rate
 * collectors, then starts the scheduler. onDestroy stops the scheduler and cancels the scope,
 * which ends both collectors. Payment-rate events are split per asset by their action string into
 * additions and removals.
 */
package app.trading.assets

import com.lorremex.trading.data.types.asset.AssetData
import com.lorremex.trading.data.types.asset.PersonalPaymentRateEventData
import com.lorremex.trading.modules.trading.assets.data.AssetRepository
import controllers.BonusController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.LifecycleListener
import app.trading.paymentrate.toAssetPaymentRate
import app.trading.paymentrate.PaymentRateScheduler
import phoenix.PhoenixChannels
import websockets.WebSockets

internal class PaymentRatesSync(
    override val scope: CoroutineScope,
    private val assetsRepository: AssetRepository,
    private val webSocketClient: WebSockets,
    private val personalPaymentRatesSupervisor: PaymentRateScheduler
) : LifecycleListener, BonusController {

    override fun onStart() {
        observeAssets()
        observeRates()
        personalPaymentRatesSupervisor.start()
    }

    private fun observeAssets() {
        // Events are handled one at a time in arrival order, because onEach suspends until
        // updateAsset returns.
        webSocketClient.getEventFlow<AssetData>(PhoenixChannels.AssetChannel.assetTradingSettingsChangedV2)
            .onEach(assetsRepository::updateAsset)
            .launchIn(scope)
    }

    override fun onDestroy() {
        personalPaymentRatesSupervisor.stop()
        // Cancelling the scope's context stops both collectors, and flows launched into it
        // afterwards never run.
        scope.coroutineContext.cancel()
    }

    private fun observeRates() {
        webSocketClient.getEventFlow<PersonalPaymentRateEventData>(PhoenixChannels.AssetChannel.userPersonalPaymentRateChanged)
            .onEach(::updateRates)
            .launchIn(scope)
    }

    // For each asset in the event, first stores the created rates, then removes the deleted ones.
    private suspend fun updateRates(data: PersonalPaymentRateEventData) {
        data.assets.forEach {
            val assetId = it.assetId
            val assetPaymentRates = it.personalPaymentRates
            // Example: rates with the actions create, delete and update give one added rate and
            // one removed rate, and neither filter picks up the update rate.
            createRates(assetId, assetPaymentRates)
            deleteRates(assetId, assetPaymentRates)
        }
    }

    private suspend fun deleteRates(
        assetId: Int,
        assetPaymentRates: List<PersonalPaymentRateEventData.PersonalPaymentRate>
    ) {
        // removeRates still receives the list when the filter leaves it empty.
        assetPaymentRates.filter { it.action == "delete" }
            .map { it.toAssetPaymentRate() }
            .also { assetsRepository.removeRates(assetId, it) }
    }

    private suspend fun createRates(
        assetId: Int,
        assetPaymentRates: List<PersonalPaymentRateEventData.PersonalPaymentRate>
    ) {
        assetPaymentRates.filter { it.action == "create" }
            .map { it.toAssetPaymentRate() }
            .also { assetsRepository.addRates(assetId, it) }
    }
}
