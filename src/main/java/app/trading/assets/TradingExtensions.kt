package app.trading.assets

import app.expiration.OptionType
import app.logo.toTradingType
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
/** Offered as a fixed-time option: turbo or binary. */
fun BinAsset.isEnabledForFtt() =
    OptionType.TURBO.toTradingType() in enabledTradingTypes || OptionType.BIN.toTradingType() in enabledTradingTypes

fun BinAsset.isEnabledForBlitz() = OptionType.BLITZ.toTradingType() in enabledTradingTypes

fun Long.applyPercent(paymentRate: Int): Long {
    // Example: 15 with rate 85 gives 12.75, rounded to 13, so 28 is returned.
    val newVal = this * paymentRate / 100.0
    return this + newVal.roundToLong()
}
