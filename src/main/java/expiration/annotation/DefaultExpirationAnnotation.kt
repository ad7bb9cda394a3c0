/*
 * Decides when the expiration and purchase markers are shown for a chart. A blitz expiration is
 * hidden if no asset is selected, or if the selected asset already has a binary deal of blitz
 * type. Purchase visibility depends only on the option type.
 */
package expiration.annotation

import app.expiration.Expiration
import app.expiration.OptionType
import app.assets.AssetSelectionManager
import app.logo.ServerTimeProvider
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.TradingType
import trading.deals.DealsManager

class DefaultExpirationAnnotation(
    serverTimeProvider: ServerTimeProvider,
    private val tabManager: AssetSelectionManager,
    private val dealsManager: DealsManager
) : ExpirationAnnotation(serverTimeProvider) {
    override fun isExpirationVisible(expiration: Expiration): Boolean {
        if (expiration.optionType == OptionType.BLITZ) {
            // With no selected asset, a blitz expiration is hidden.
            val currentAsset = tabManager.currentAsset ?: return false
            val binDeals: List<BinDeal> = dealsManager.getDeals(TradingType.BIN, currentAsset.ric)
            // Deal types are compared by constant name, so the deal's option type only needs a
            // constant spelled the same way.
            return binDeals.isEmpty() || binDeals.all { it.optionType.name != OptionType.BLITZ.name }
        }
        // Every non-blitz option type always shows its expiration.
        return true
    }

    /**
     * Only turbo, binary and free types show a purchase marker. Other types, blitz included,
     * return false.
     */
    override fun isPurchaseVisible(expiration: Expiration): Boolean {
        return expiration.optionType == OptionType.TURBO
                || expiration.optionType == OptionType.BIN
                || expiration.optionType == OptionType.FREE
    }
}
