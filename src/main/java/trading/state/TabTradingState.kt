/*
 * Binds any other tradable asset and account type into a trading state whose strike is the asset's
 * payment rate range.
 */
package trading.state

import app.trading.assets.TradingAsset

data class TabTradingState constructor(
    val asset: TradingAsset,
    override val accountType: String
) : TradingState {

    override val tradingTool: TradingAsset
        get() = asset

    // Reported under the DRT label.
    override fun toString(): String {
        return "DrtTradingState(asset=$asset, accountType=$accountType)"
    }
}
