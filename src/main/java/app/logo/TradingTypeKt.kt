/*
 * Maps a trading tool and an account type to the deal's TradingType, and tells which account types
 * each tool accepts. OPTION splits by account type into tournament or binary, while CFD and DRT
 * map directly. Both mappings throw IllegalStateException for any other tool.
 */
package app.logo

import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.deal.TradingType

private val optionAccountTypes = setOf("demo", "real", "tournament")
/**
 * These two sets are public and are used as the allowed lists in isAccountTypeAllowed.
 */
val cfdAccountTypes = setOf("demo", "real")
val drtAccountTypes = setOf("real")

/**
 * Only "tournament" switches the type; "demo", "real" and any unknown string all give BIN.
 */
private fun optionTradingType(accountType: String): TradingType = if (accountType == "tournament") {
    TradingType.TOURNAMENT
} else {
    TradingType.BIN
}

fun Config.TradingTool.toTradingType(accountType: String): TradingType = when (this) {
    Config.TradingTool.OPTION -> optionTradingType(accountType)
    Config.TradingTool.CFD -> TradingType.CFD
    Config.TradingTool.DRT -> TradingType.DRT
    else -> error("Unsupported trading tool: $this")
}

/**
 * The receiver is nullable, so null is simply not CFD and does not throw.
 */
fun Config.TradingTool?.isCfd(): Boolean = this == Config.TradingTool.CFD

/**
 * isFtt tests for OPTION.
 */
fun Config.TradingTool?.isFtt(): Boolean = this == Config.TradingTool.OPTION

fun Config.TradingTool?.isDrt(): Boolean = this == Config.TradingTool.DRT

/**
 * OPTION accepts demo, real and tournament, CFD accepts demo and real, and DRT accepts only real;
 * the match is exact, so "Real" is refused.
 */
fun Config.TradingTool.isAccountTypeAllowed(accountType: String): Boolean = when (this) {
    Config.TradingTool.OPTION -> accountType in optionAccountTypes
    Config.TradingTool.CFD -> accountType in cfdAccountTypes
    Config.TradingTool.DRT -> accountType in drtAccountTypes
    else -> error("Unsupported trading tool: $this")
}

/** The name an asset's enabled trading types give this option type ("binary", "turbo", "blitz"...). */
fun app.expiration.OptionType.toTradingType(): String =
    if (this == app.expiration.OptionType.BIN) "binary" else name.lowercase()
