package app.logo

import com.lorremex.trading.data.types.Config

/** Options (the fixed-time trades): every popup may show over them. */
fun isOption(tradingTool: Config.TradingTool?): Boolean = tradingTool.isFtt()

/** CFD and DRT: only some popups may show over them. */
fun isRestrictedTradingTool(tradingTool: Config.TradingTool?): Boolean = tradingTool.isCfd() || tradingTool.isDrt()
