/*
 * Sealed, so each when over it must handle every state kind.
 */
package trading.state

import app.trading.assets.Asset

sealed interface TradingState {
    val tradingTool: Asset?

    val accountType: String
}
