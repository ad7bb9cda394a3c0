/*
 * Binds a binary asset, account type and option type into one trading state, where the option type
 * later picks which payout rate serves as strike.
 */
package trading.state

import app.trading.assets.BinAsset
import app.expiration.OptionType

data class OptionTradingState constructor(
    val asset: BinAsset,
    override val accountType: String,
    val optionType: OptionType
) : TradingState {

    override val tradingTool: BinAsset
        get() = asset

    // Reported under the fixed-time-trade label.
    override fun toString(): String {
        return "FttTradingState(asset=$asset, accountType=$accountType, optionType=$optionType)"
    }
}
