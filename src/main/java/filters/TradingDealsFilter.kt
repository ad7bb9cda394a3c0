package filters

import accounts.AccountManager
import app.assets.AssetSelectionManager
import com.lorremex.trading.data.types.deal.Deal

/** The deals that the trading chart shows: those of the selected asset on the current account. */
class TradingDealsFilter(
    private val tabManager: AssetSelectionManager,
    private val accountTypeManager: AccountManager,
) {
    fun filterDeal(deal: Deal): Boolean =
        deal.assetRic == tabManager.currentAsset?.ric && deal.dealType == accountTypeManager.currentAccountType

    fun matches(deal: Deal): Boolean = filterDeal(deal)
}
