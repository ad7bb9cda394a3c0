package com.lorremex.trading.modules.cyraZo

import app.assets.usecase.TradingAssetsStore
import app.domain.trading.ToolAvailabilityChecker
import app.sheet.SheetController
import app.tournament.accounts.TournamentAccountsViewModel
import com.lorremex.trading.modules.cyraZo.bottomsheet.CyraZoSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Written because no file holds it: the trading room's "unseen assets" rule of the increased profit
 * (the first commit's `LanterelViewModel` shows it as the room comes to the front and hides it as it
 * leaves). While shown, once a fixed-time asset carries a personal rate that the user was not shown
 * yet, with fixed-time trading allowed and a real account to trade it on, the assets are recorded as
 * shown and the increased-profit sheet opens, once for them.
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
        val unseenAssets = combine(
            assetsUseCase.binAssetsFlow,
            cyraZoStorage.observeShownAssets(),
        ) { assets, shownAssets ->
            // The accounts as they stand at each change of the assets or of the shown ones.
            if (!tradingToolsAvailabilityConfig.isFttEnabled() || accountsUseCase.loadAccounts().none { it.accountType == "real" }) {
                emptyList()
            } else {
                assets.filter { it.hasPersonalRate() && it.ric !in shownAssets }
            }
        }.first { it.isNotEmpty() }
        cyraZoStorage.saveShownAssets(cyraZoStorage.loadShownAssets().orEmpty() + unseenAssets.map { it.ric })
        sheetController.replaceScreen(CyraZoSheet())
    }

    fun hide() {
        job?.cancel()
        job = null
    }
}
