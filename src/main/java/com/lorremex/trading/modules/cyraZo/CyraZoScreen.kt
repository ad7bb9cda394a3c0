package com.lorremex.trading.modules.cyraZo

import app.assets.usecase.TradingAssetsStore
import app.domain.trading.ToolAvailabilityChecker
import app.sheet.SheetController
import app.tournament.accounts.TournamentAccountsViewModel
import com.lorremex.trading.modules.cyraZo.bottomsheet.CyraZoSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Written because no file holds it: the trading room's "unseen assets" rule of the increased profit
 * (the first commit's `LanterelViewModel` shows it as the room comes to the front and hides it as it
 * leaves). While shown, once the fixed-time asset with the top personal rate (the one the sheet shows)
 * is one the user was not shown yet, with fixed-time trading allowed and a real account to trade it on,
 * the increased-profit sheet opens and the asset is recorded as shown, as `CyraZoStore.addShownAsset` does.
 */
class CyraZoScreen(
    private val scope: CoroutineScope,
    private val assetsUseCase: TradingAssetsStore,
    private val accountsUseCase: TournamentAccountsViewModel,
    private val cyraZoStorage: ProfitStorage,
    private val tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
    private val sheetController: SheetController,
) {

    private var job: Job? = null

    fun show() {
        job?.cancel()
        job = scope.launch {
            while (true) {
                showUnseenAssets()
            }
        }
    }

    private suspend fun showUnseenAssets() {
        val unseenAsset = combine(
            assetsUseCase.binAssetsFlow,
            cyraZoStorage.observeShownAssets(),
        ) { assets, shownAssets ->
            // The accounts as they stand at each change of the assets or of the shown ones.
            if (!tradingToolsAvailabilityConfig.isFttEnabled() || accountsUseCase.loadAccounts().none { it.accountType == "real" }) {
                null
            } else {
                // The asset that the sheet shows (its view model's pick): the top real-account rate among the personal ones.
                assets.filter { it.hasPersonalRate() }.maxByOrNull { it.maxPaymentRate("real") }?.takeIf { it.ric !in shownAssets }
            }
        }.filterNotNull().first()
        sheetController.replaceScreen(CyraZoSheet())
        cyraZoStorage.saveShownAssets(cyraZoStorage.loadShownAssets().orEmpty() + unseenAsset.ric)
    }

    fun hide() {
        job?.cancel()
        job = null
    }
}
