/*
 * Draws a relative strength index pane: a line series fed by a SingleAlgorithmIndicator wrapping
 * RelativeStrengthIndex, plus annotations for the upper and lower levels, a middle line, two axis
 * labels and two zone boxes. Settings arrive through updateSettings, which moves the annotations
 * at once. Quotes arrive through appendQuotes, which feeds the data and resizes the zone boxes
 * from the latest value. Period, averaging, price source and time frame are read only when clear()
 * builds fresh data. getChartConfig packages everything for the chart with a fixed 0 to 100 y
 * axis.
 */
package chart.annotations

import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3
import com.lorremex.trading.R
import resources.RsiZones

import app.indicators.SingleAlgorithmIndicator

import app.logo.FontFamily

import app.indicators.settings.ColorMarker
import app.indicators.settings.RsiSettings

import android.content.Context

import com.scichart.charting.visuals.annotations.AnnotationBase
import com.scichart.charting.visuals.annotations.BoxAnnotation
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.charting.visuals.annotations.TextAnnotation
import com.scichart.charting.visuals.renderableSeries.FastLineRenderableSeries
import com.scichart.drawing.common.FontStyle

import evdeVia.RelativeStrengthIndex

import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.PriceRange
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig

import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource

import app.candles.OhlcQuote
import app.candles.TimeFrame

import app.chart.legend.LegendMarkerItem
import app.chart.legend.LegendVo

import app.chart.ohlc.createPenStyle

import extensions.dimension
import extensions.resolveColor

import kotlinx.coroutines.flow.flowOf

class RsiIndicator(
    override val id: Int,
    indicatorSettings: RsiSettings,
    context: Context,
    private var timeFrame: TimeFrame,
) : Indicator {

    private val seriesName = "rsi"

    private val renderableSeries = FastLineRenderableSeries()

    private var period: Int = indicatorSettings.period
    private var showBands: Boolean = indicatorSettings.showBands
    private var priceSource: PriceSource = indicatorSettings.priceSource
    private var movingAverageType: MovingAverageType = indicatorSettings.movingAverageType
    private var upperLevel: Int = indicatorSettings.upperLevel
    private var lowerLevel: Int = indicatorSettings.lowerLevel

    /**
     * Property initializers run in declaration order, so this must stay below period, priceSource
     * and movingAverageType, which createRsiData reads.
     */
    private var rsiData = createRsiData()

    private val middleLine: HorizontalLineAnnotation
    private val levelLine: BoxAnnotation
    private val lowerLabel: TextAnnotation
    private val upperLabel: TextAnnotation
    private val upperBox: BoxAnnotation
    private val lowerBox: BoxAnnotation

    init {
        val styleText = FontStyle(
            FontFamily.ric,
            context.dimension(ResourceIds3.axisLabelTextSize),
            context.resolveColor(ResIdsGroupE.axisLabelColor),
            true,
        )

        // Every annotation is built before the updateSettings call at the end of init, since the
        // level setters write their coordinates.
        val annotationFactory = ChartAnnotations(context)
        middleLine = annotationFactory.createHorizontalLine()

        levelLine = annotationFactory.createColorBox(
            color = context.resolveColor(ResIdsGroupE.chartMuted)
        )

        val lowerY = 0.3
        lowerLabel = annotationFactory.createYAxisLabel(styleText, lowerY)

        val upperY = 0.7
        upperLabel = annotationFactory.createYAxisLabel(styleText, upperY)

        upperBox = annotationFactory.createDrawableBox(RsiZones.upperZone)

        lowerBox = annotationFactory.createDrawableBox(RsiZones.lowerZone)

        updateSettings(indicatorSettings = indicatorSettings)
    }


    private fun getLineColor(): Int {
        return renderableSeries.strokeStyle.color
    }

    private fun setLineColor(value: Int) {
        renderableSeries.strokeStyle = createPenStyle(value)
    }


    /**
     * Only the newest value counts, and an empty series leaves the boxes alone. With upperLevel
     * 70, bands shown and a last value of 85, upperBox spans 70 to 90.
     */
    private fun updateBoxes() {
        rsiData.dataSeries.yValues.lastOrNull()?.let {
            upperBox.y1 = it.upperBandY()
            lowerBox.y2 = it.lowerBandY()
        }
    }

    private fun setRsiData(value: SingleAlgorithmIndicator) {
        rsiData = value
        renderableSeries.dataSeries = value.dataSeries
    }

    private fun updateMiddleLine() {
        // Integer levels divided by a double keep half steps, so levels 70 and 35 put the line at
        // 52.5.
        middleLine.y1 = (upperLevel + lowerLevel) / 2.0
    }

    private fun setUpperLevel(value: Int) {
        upperLevel = value

        lowerLabel.text = value.toString()

        // upperBox is collapsed to zero height here, and only updateBoxes can stretch it again.
        levelLine.y1 = value

        upperBox.y1 = value
        upperBox.y2 = value
    }

    private fun setLowerLevel(value: Int) {
        lowerLevel = value

        upperLabel.text = value.toString()

        levelLine.y2 = value

        // lowerBox likewise starts with zero height until a value below the level arrives.
        lowerBox.y1 = value
        lowerBox.y2 = value
    }


    /**
     * The new data captures the period, averaging type, time frame and price source current at the
     * moment of the call.
     */
    private fun createRsiData(): SingleAlgorithmIndicator {
        val rsi = RelativeStrengthIndex(period, movingAverageType)
        return SingleAlgorithmIndicator(
            rsi,
            timeFrame,
            priceSource
        )
    }

    // With bands shown, a value beyond a level stretches that level's zone box by 20.
    private fun Double.upperBandY(): Int {
        return if (this > upperLevel && showBands) {
            upperLevel + 20
        } else {
            upperLevel
        }
    }

    /**
     * With lowerLevel 30, bands shown and a value of 25, this returns 10, so lowerBox spans 30
     * down to 10.
     */
    private fun Double.lowerBandY(): Int {
        return if (this < lowerLevel && showBands) {
            lowerLevel - 20
        } else {
            lowerLevel
        }
    }

    override fun updateSettings(indicatorSettings: ColorMarker) {
        // Any other ColorMarker type throws ClassCastException here.
        indicatorSettings as RsiSettings

        // These fields are only stored; the running data keeps its old period, source and
        // averaging until clear() rebuilds it.
        period = indicatorSettings.period

        showBands = indicatorSettings.showBands

        priceSource = indicatorSettings.priceSource

        movingAverageType = indicatorSettings.movingAverageType

        setUpperLevel(value = indicatorSettings.upperLevel)

        setLowerLevel(value = indicatorSettings.lowerLevel)

        setLineColor(indicatorSettings.lineColor)

        // The middle line is set last because it reads both levels the setters above just stored.
        updateMiddleLine()
    }


    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        rsiData.processOhlcs(ohlcs)

        // Box sizes depend on the last value, so they are recomputed after the new quotes are
        // processed.
        updateBoxes()
    }


    override fun clear() {
        // Replacing the data also points the line series at the new data series, discarding all
        // earlier values.
        setRsiData(value = createRsiData())
    }

    override fun setTimeFrame(timeFrame: TimeFrame) {
        // The new time frame takes effect only at the next clear().
        this.timeFrame = timeFrame
    }

    override fun getTitle(): String {
        return seriesName
    }

    override fun getChartConfig(): TechnicalIndicatorChartConfig {
        val chartSeries = listOf(renderableSeries)

        // The same six annotation objects are emitted once as a single list; later level changes
        // move them without emitting again.
        val annotations = flowOf(listOf<AnnotationBase>(
            middleLine,
            levelLine,
            lowerLabel,
            upperLabel,
            upperBox,
            lowerBox
        ))

        val markers = listOf(
            LegendMarkerItem(
                color = getLineColor(),
                label = period.toString()
            )
        )

        val legend = LegendVo(
            title = R.string.indicator_rsi,
            markers = markers
        )

        // Ticks fall only on the two levels, are shown as whole numbers, and the visible range
        // stays 0 to 100 whatever the data.
        val axisConfig = AxisConfig(
            minimalZoomConstrain = LABEL_SIZE,
            textFormatting = "0",
            textColor = ResIdsGroupE.axisLabelColor,
            ticks = listOf(upperLevel.toDouble(), lowerLevel.toDouble()),
            visibleRangeProvider = PriceRange(min = 0.0, max = 100.0),
        )
        return TechnicalIndicatorChartConfig(
            chartSeries,
            annotations,
            legend = legend,
            yAxisConfig = axisConfig,
        )
    }

    companion object {
        private const val LABEL_SIZE = 1.0
    }
}
