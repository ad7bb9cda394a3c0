/*
 * Turns the newest crossover or crossunder point into a chart label. buildLabel compares the last
 * x value of each indicator's series and keeps the later one, which gives CALL for crossover and
 * PUT for crossunder. buildLabelView wraps the result in a view. createAnnotation is separate and
 * builds a faint horizontal line.
 */
package app.indicator.lanmeria

import android.content.Context
import extensions.resolveColor
import app.chart.ohlc.createPenStyle
import app.indicators.SingleAlgorithmIndicator
import app.logo.withAlphaFraction
import app.zentatra.TradeLabels
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.deal.Trend
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.data.model.ISciList
import java.util.Date

internal class LanmeRiaLabelBuilder(
    private val context: Context,
    private val crossover: SingleAlgorithmIndicator,
    private val crossunder: SingleAlgorithmIndicator,
    private val tradingTool: Config.TradingTool
) {
    companion object {
        const val DEFAULT_SIZE = 8
    }

    /**
     * The formatter is built once per builder and reused for each label's text.
     */
    private val labelFormatter = TradeLabels(context)

    // Picks whichever series produced the most recent point.
    private fun buildLabel(): LanmeRiaLabel? = listOfNotNull(
        lastPointPair(crossover.dataSeries.xValues, Trend.CALL),
        lastPointPair(crossunder.dataSeries.xValues, Trend.PUT)
    ).maxByOrNull { it.first }?.let { (time, trend) ->
        LanmeRiaLabel(
            rate = when (trend) {
                // The rate is the last y value of the series that won. For example, a crossunder
                // point at 10:05 beats a crossover at 10:00 and yields PUT. On equal dates
                // maxByOrNull keeps the first entry, which is the crossover.
                Trend.CALL -> crossover.dataSeries.yValues.last()
                Trend.PUT -> crossunder.dataSeries.yValues.last()
            },
            createdAt = time,
            trend = trend,
            label = labelFormatter.getLabel(tradingTool, trend)
        )
    }

    /**
     * An empty series gives null, so listOfNotNull drops it. If both series are empty, buildLabel
     * and buildLabelView return null.
     */
    private fun lastPointPair(xValues: ISciList<Date>, trend: Trend) =
        xValues.lastOrNull()?.let { it to trend }

    fun buildLabelView(): LanmeRiaLabelView? = buildLabel()?.let {
        LanmeRiaLabelView(context, it)
    }

    /**
     * Each call makes a new annotation whose stroke is strokeColor at half alpha. It sits at y 0.0
     * until y1 is changed.
     */
    fun createAnnotation() = HorizontalLineAnnotation(context).apply {
        y1 = 0.0
        stroke = createPenStyle(context.resolveColor(R.color.strokeColor).withAlphaFraction(0.5f))
    }
}
