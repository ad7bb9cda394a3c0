/*
 * Draws the commodity channel index in a pane under the main chart. A SingleAlgorithmIndicator
 * computes the values from quotes and feeds the line series, while two horizontal lines and their
 * axis labels mark the settings' upper and bottom levels. Colours, levels and zone visibility
 * change at once through updateSettings. A new period, price source or average takes effect only
 * when clear() rebuilds the calculator.
 */
package app.chart.indicator

import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3
import android.content.Context
import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.chart.legend.LegendMarkerItem
import app.chart.legend.LegendVo
import app.chart.ohlc.createPenStyle
import app.indicators.SingleAlgorithmIndicator
import app.indicators.settings.CciSettings
import app.indicators.settings.ColorMarker
import app.logo.FontFamily
import chart.annotations.ChartAnnotations
import com.lorremex.trading.R
import com.scichart.charting.visuals.annotations.AnnotationBase
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.charting.visuals.annotations.TextAnnotation
import com.scichart.charting.visuals.renderableSeries.FastLineRenderableSeries
import com.scichart.drawing.common.FontStyle
import evdeVia.CommodityChannelIndex
import extensions.dimension
import extensions.resolveColor
import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig
import kotlinx.coroutines.flow.flowOf

/**
 * The commodity channel index below the main chart: one line of the settings' period over the
 * chosen price, with the upper and bottom levels drawn and labelled while the zones are shown.
 */
class CciIndicator(
    override val id: Int,
    indicatorSettings: CciSettings,
    context: Context,
    private var timeFrame: TimeFrame,
) : Indicator {

    private val lineSeries = FastLineRenderableSeries()
    /**
     * Declared before cciData because createCciData reads it while the object initializes; in the
     * other order it would read an unset field.
     */
    private var settings = indicatorSettings
    /**
     * The line series gets a calculator's data series only through setCciData, which clear()
     * calls.
     */
    private var cciData = createCciData()

    private val upperLine: HorizontalLineAnnotation
    private val bottomLine: HorizontalLineAnnotation
    private val upperLabel: TextAnnotation
    private val bottomLabel: TextAnnotation

    init {
        // One text style for both level labels, sized and coloured like the axis labels.
        val labelStyle = FontStyle(
            FontFamily.ric,
            context.dimension(ResourceIds3.axisLabelTextSize),
            context.resolveColor(ResIdsGroupE.axisLabelColor),
            true,
        )
        val annotations = ChartAnnotations(context)
        upperLine = annotations.createHorizontalLine()
        bottomLine = annotations.createHorizontalLine()
        upperLabel = annotations.createYAxisLabel(labelStyle, 0.3)
        bottomLabel = annotations.createYAxisLabel(labelStyle, 0.7)
        // Runs last in init because it writes to all four annotations, which must exist by then.
        updateSettings(indicatorSettings)
    }

    private fun createCciData() = SingleAlgorithmIndicator(
        CommodityChannelIndex(settings.period, settings.movingAverageType),
        timeFrame,
        settings.priceSource,
    )

    /**
     * Swaps the calculator and points the line at its data series, so the chart drops the previous
     * calculation's points.
     */
    private fun setCciData(value: SingleAlgorithmIndicator) {
        cciData = value
        lineSeries.dataSeries = value.dataSeries
    }

    override fun updateSettings(indicatorSettings: ColorMarker) {
        // Any other settings type throws ClassCastException here.
        indicatorSettings as CciSettings
        // The period, price and average reach the line when clear() rebuilds it.
        settings = indicatorSettings
        lineSeries.strokeStyle = createPenStyle(indicatorSettings.color)
        upperLine.y1 = indicatorSettings.upperLine
        upperLine.stroke = createPenStyle(indicatorSettings.upperLineColor)
        bottomLine.y1 = indicatorSettings.bottomLine
        bottomLine.stroke = createPenStyle(indicatorSettings.bottomLineColor)
        // A label shows its level's toString, so a level of 100 reads "100".
        upperLabel.text = indicatorSettings.upperLine.toString()
        bottomLabel.text = indicatorSettings.bottomLine.toString()
        // Both level lines and both labels hide together while the zones are switched off.
        listOf(upperLine, bottomLine, upperLabel, bottomLabel).forEach { it.setIsHidden(!indicatorSettings.areZonesShown) }
    }

    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        // Feeds quotes to the current calculator; the results land in its data series.
        cciData.processOhlcs(ohlcs)
    }

    override fun clear() {
        // Uses the current settings and time frame, so earlier values are gone until quotes are
        // appended again.
        setCciData(createCciData())
    }

    override fun setTimeFrame(timeFrame: TimeFrame) {
        // Only stored here: the new time frame reaches the calculation when clear() next rebuilds
        // it.
        this.timeFrame = timeFrame
    }

    override fun getTitle(): String = "cci"

    /**
     * Built anew on each call from the current settings: the legend shows the line's colour with
     * its period, and the y axis has ticks only at the two levels, with whole-number labels.
     */
    override fun getChartConfig(): TechnicalIndicatorChartConfig = TechnicalIndicatorChartConfig(
        listOf(lineSeries),
        flowOf(listOf<AnnotationBase>(upperLine, bottomLine, upperLabel, bottomLabel)),
        legend = LegendVo(
            title = R.string.indicator_cci,
            markers = listOf(LegendMarkerItem(settings.color, settings.period.toString())),
        ),
        yAxisConfig = AxisConfig(
            minimalZoomConstrain = 1.0,
            textFormatting = "0",
            textColor = ResIdsGroupE.axisLabelColor,
            ticks = listOf(settings.upperLine.toDouble(), settings.bottomLine.toDouble()),
        ),
    )
}
