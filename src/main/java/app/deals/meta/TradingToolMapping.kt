/*
 * Maps each deal group to one trading tool value; FTT becomes OPTION.
 */
package app.deals.meta

import com.lorremex.trading.data.types.Config

fun DealsMetaGroup.tradingTool(): Config.TradingTool = when (this) {
    DealsMetaGroup.FTT    -> Config.TradingTool.OPTION
    DealsMetaGroup.DRT    -> Config.TradingTool.DRT
    DealsMetaGroup.CFD    -> Config.TradingTool.CFD
}
