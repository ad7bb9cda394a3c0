/*
 * Binds a CFD asset and an account type into one trading state.
 */
package trading.state

import app.trading.assets.CfdAsset

data class CfdTradingState constructor(
    val asset: CfdAsset,
    override val accountType: String
) : TradingState {
    override val tradingTool: CfdAsset
        get() = asset
}
