package app.trading.assets

import com.lorremex.trading.data.types.Config
import kotlin.math.roundToLong

fun DrtAsset.hasPaymentRateRange() = getPaymentRateRange() != 0

fun Map<String, TradingToolAssetSelector>.keyByTradingTool(): Map<Config.TradingTool, TradingToolAssetSelector> {
    // Throws NoSuchElementException if a key matches no trading tool value.
    return this.mapKeys { (key) ->
        Config.TradingTool.tradingToolValues.first { it.value == key }
    }
}

fun BinAsset.isAccountTypeEnabled(account: String) =
    turboRateFor(account) != 0 || standardRateFor(account) != 0

/** Adds [paymentRate] percent of this amount, rounded to the nearest whole number. */
fun Long.applyPercent(paymentRate: Int): Long {
    // Example: 15 with rate 85 gives 12.75, rounded to 13, so 28 is returned.
    val newVal = this * paymentRate / 100.0
    return this + newVal.roundToLong()
}
