/*
 * Maps a trading tool and a CALL or PUT trend to a localized action title, reading all four
 * strings once at construction so each lookup is only a branch on the tool and trend.
 */
package app.zentatra

import android.content.Context
import app.logo.isCfd
import app.logo.isDrt
import app.logo.isFtt
import resources.R
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.deal.Trend

/**
 * Holds memoized localized trade action titles.
 */
class TradeLabels(context: Context) {
    // memoized titles
    private val callLabel = context.getString(R.string.CALL_LABEL)
    private val altCallLabel = context.getString(R.string.ALT_CALL_LABEL)
    private val putLabel = context.getString(R.string.PUT_LABEL)
    private val altPutLabel = context.getString(R.string.ALT_PUT_LABEL)

    fun getLabel(tradingTool: Config.TradingTool, trend: Trend): String {
        return when {
            tradingTool.isFtt() && trend == Trend.CALL -> callLabel
            tradingTool.isFtt() && trend == Trend.PUT -> putLabel
            // Tools matching isCfd get the alternate labels, while isFtt and isDrt tools share the
            // standard pair; any other tool, or any other trend, throws IllegalStateException
            // through error.
            tradingTool.isCfd() && trend == Trend.CALL -> altCallLabel
            tradingTool.isCfd() && trend == Trend.PUT -> altPutLabel
            tradingTool.isDrt() && trend == Trend.CALL -> callLabel
            tradingTool.isDrt() && trend == Trend.PUT -> putLabel
            else -> error("Unsupported tradingTool=$tradingTool, and trend=$trend")
        }
    }
}
