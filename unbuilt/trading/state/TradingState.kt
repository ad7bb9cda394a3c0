package trading.state

import assets.Asset

/**
 * Sealed, so getStrike's when must list every state.
 */
sealed interface TradingState {
    val tradingTool: Asset?

    val accountType: String
}
