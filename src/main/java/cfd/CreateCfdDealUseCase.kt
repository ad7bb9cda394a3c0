package cfd

import accounts.AccountManager
import app.assets.usecase.AssetAvailabilityChecker
import app.trading.assets.CfdAsset
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.data.websockets.phoenix.request.CreateCfdDealPhoenixRequest
import multiplier.MultiplierController
import trading.deals.DealsSocketInteractor

/**
 * Opens a CFD deal on the asset with the chosen multiplier, for the current account. Written: no
 * file holds it; the trade panel's deal creation names it.
 */
class CreateCfdDealUseCase(
    private val accountTypeManager: AccountManager,
    private val multiplierController: MultiplierController,
    private val dealsSocketInteractor: DealsSocketInteractor,
    private val assetsEnabledUseCase: AssetAvailabilityChecker,
) {
    fun createDeal(asset: CfdAsset, trend: Trend, amount: Long) {
        // An asset closed for the account sends nothing, as with option deals.
        if (!assetsEnabledUseCase.isAvailable(asset)) return
        dealsSocketInteractor.sendCfdDeal(
            CreateCfdDealPhoenixRequest(
                asset.ric, trend, amount, multiplierController.current(),
                accountTypeManager.getAccountType(), accountTypeManager.getCurrentCurrency(),
            ),
        )
    }
}
