package com.lorremex.trading.data.types

import java.io.Serializable

/**
 * Backend configuration types. TradingTool names the three ways an asset can be traded; its value
 * is the key the backend uses for the tool's settings.
 */
class Config : Serializable {

    enum class TradingTool(val value: String) {
        OPTION("ftt"),
        CFD("cfd"),
        DRT("ro");

        companion object {
            val tradingToolValues: List<TradingTool> = entries.toList()
        }
    }
}
