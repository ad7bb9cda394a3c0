package trading.state

import app.trading.assets.Asset

/**
 * Only state with a null tradingTool; built when no asset is selected.
 */
data class UndefinedTradingState constructor(override val accountType: String) : TradingState {

    // Never assigned: an undefined state carries no asset.
    private var asset: Asset? = null

    override val tradingTool: Asset?
        get() = asset

}
