/*
 * Describes one asset tab by its ric, type code and name, and maps the type code to an option type
 * and a trading tool.
 */
package app.sytaro

import app.expiration.OptionType

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.Config

data class AssetTab(@SerializedName("ric") val ric: String, @SerializedName("type") val type: String, @SerializedName("name") val name: String) {
    val isBlitz get() = type == "BLITZ"
    /**
     * BLITZ always yields BLITZ. FTT keeps TURBO, BIN or FREE and turns any other current type
     * into TURBO. Every other type yields null.
     */
    fun resolveOptionType(currentOptionType: OptionType) = when {
        isBlitz -> OptionType.BLITZ
        isFtt -> when (currentOptionType) {
            OptionType.TURBO, OptionType.BIN, OptionType.FREE -> currentOptionType
            else -> OptionType.TURBO
        }
        else -> null
    }
    val isFtt get() = type == "FTT"
    val isCfd get() = type == "CFD"
    val isDrt get() = type == "DRT"
    /**
     * FTT and BLITZ both use the option tool, and any unknown type code throws.
     */
    fun getTradingTool(): Config.TradingTool = when {
        isBlitz || isFtt -> Config.TradingTool.OPTION
        isCfd -> Config.TradingTool.CFD
        isDrt -> Config.TradingTool.DRT
        else -> error("Unsupported AssetTab type: $type")
    }
}
