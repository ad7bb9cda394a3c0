/*
 * Y-axis marker that follows the close price of the latest quote and repositions itself whenever
 * the axis range changes. It is styled once at construction with the chart colour and text colour
 * from resources.
 */
package app.deal.chart

import android.annotation.SuppressLint
import android.content.Context
import app.candles.OhlcQuote
import extensions.getColor
import app.chart.ohlc.createPenStyle
import app.chart3.LastQuoteListener
import app.chart3.RangeChangeListener
import app.spinner.YAxisMarkerAnnotation
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds2
import com.scichart.charting.visuals.annotations.LineAnnotationBase
import com.scichart.data.model.DoubleRange

/**
 * Аннотация-метка которая показывает цену на своей позиции
 */
@SuppressLint("ViewConstructor")
class ForecastMarker(
    context: Context,
    annotation: LineAnnotationBase
) : YAxisMarkerAnnotation(context, annotation, ResourceIds2.markerResId),
    LastQuoteListener, RangeChangeListener {

    init {
        // One colour feeds both the line stroke and the label background so the line and label
        // match.
        val color = getColor(context, ResIdsGroupE.chartColor)
        line.stroke = color.createPenStyle()
        setBackgroundColor(color)
        setTextColor(getColor(context, ResIdsGroupE.textColor))
    }

    override fun onLastQuoteUpdated(lastOhlcQuote: OhlcQuote) {
        // Only the close of the latest candle is displayed.
        setValue(lastOhlcQuote.close)
    }

    override fun onRangeChanged(oldRange: DoubleRange, newRange: DoubleRange, isAnimating: Boolean) {
        // The old range and animation flag are ignored; placement depends only on the new range.
        placeWithinRange(newRange)
    }
}
