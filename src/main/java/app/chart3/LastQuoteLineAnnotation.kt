/*
 * A horizontal chart line that tracks the latest quote. Its colour is set once at construction,
 * and it moves whenever a new quote arrives.
 */
package app.chart3

import android.content.Context
import app.candles.OhlcQuote
import app.chart.ohlc.createPenStyle
import extensions.getColor
import app.resources.ChartColors
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation

class LastQuoteLineAnnotation(context: Context) : HorizontalLineAnnotation(context), LastQuoteListener {

    init {
        val color = getColor(context, ChartColors.lastQuoteLine)
        stroke = createPenStyle(color)
    }

    override fun onLastQuoteUpdated(lastOhlcQuote: OhlcQuote) {
        // Only the close price sets the line's height.
        y1 = lastOhlcQuote.close
    }
}
