/*
 * Helpers that read any trading state: they fetch its asset or fail, derive a strike rate per
 * state kind, and pull out the option type.
 */
package trading.state

import app.trading.assets.Asset
import app.expiration.OptionType

fun TradingState.requireAsset(): Asset {
    // Fails with IllegalArgumentException only for an undefined state, the one kind whose tool can
    // be null.
    return requireNotNull(this.tradingTool)
}

fun TradingState.getStrike(): Int? {
    return when (this) {
        is CfdTradingState -> null
        is OptionTradingState -> {
            when (optionType) {
                OptionType.BIN -> tradingTool.standardRateFor(accountType)
                OptionType.BLITZ -> tradingTool.paymentRateBlitz
                // FREE reuses the turbo rate, the same as TURBO.
                OptionType.FREE -> tradingTool.turboRateFor(accountType)
                OptionType.RANGE -> null
                OptionType.TURBO -> tradingTool.turboRateFor(accountType)
            }
        }

        is TabTradingState -> tradingTool.getPaymentRateRange()
        is UndefinedTradingState -> null
    }
}

fun TradingState.optionTypeOrNull(): OptionType? {
    return (this as? OptionTradingState)?.optionType
}
