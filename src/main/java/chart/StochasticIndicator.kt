/*
 * Draws a stochastic oscillator as two line series on a 0 to 100 y axis, with text labels and
 * horizontal lines at the overbought and oversold levels. The settings are copied into mutable
 * fields. updateSettings restyles the lines and annotations at once, but only clear() rebuilds the
 * two FractalSeriesData calculators from those fields. appendQuotes feeds each quote batch to both
 * calculators, whose data series clear() binds to the line series. getChartConfig packages the
 * series, annotations, legend and axis for the chart.
 */
package chart

import app.candles.OhlcQuote
import app.candles.TimeFrame
import extensions.dimension
import extensions.resolveColor
import app.chart.legend.LegendMarkerItem
import app.chart.legend.LegendVo
import app.chart.ohlc.createPenStyle
import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.PriceRange
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig
import app.indicator.stochastic.Stochastic as FastStochastic
import app.indicator.stochastic.SmoothedStochastic
import app.indicator.stochastic.StochasticSignal
import app.indicators.FractalSeriesData
import app.indicators.settings.ColorMarker
import app.indicators.settings.StochasticSettings
import app.logo.FontFamily
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3
import com.lorremex.trading.R
import kotlinx.coroutines.flow.flowOf
import android.content.Context
import com.scichart.charting.visuals.annotations.AnnotationBase
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.charting.visuals.annotations.TextAnnotation
import com.scichart.charting.visuals.renderableSeries.FastLineRenderableSeries
import com.scichart.drawing.common.FontStyle
import indicators.movingaverage.MovingAverageType

class StochasticIndicator(
    override val id: Int,
    indicatorSettings: StochasticSettings,
    context: Context,
    timeFrame: TimeFrame
) : Indicator {

    override fun getTitle(): String = "stochastic"
    private val kLineSeries = FastLineRenderableSeries()
    private val dLineSeries = FastLineRenderableSeries()

    /**
     * Property initializers run in declaration order, so these fields must stay above kData and
     * dData, which read them. dPeriod takes periodSmooth and slowingPeriod takes periodD.
     */
    private var kPeriod: Int = indicatorSettings.period
    private var dPeriod: Int = indicatorSettings.periodSmooth
    private var slowingPeriod: Int = indicatorSettings.periodD
    private var isSmooth: Boolean = indicatorSettings.isSmooth
    private var movingAverageType: MovingAverageType = indicatorSettings.movingAverageType

    private var levels: List<Double> = buildLevels(indicatorSettings)
    private var timeFrame: TimeFrame = timeFrame

    /**
     * kData gets chooseDData's result and dData gets chooseKData's. With isSmooth true that is
     * SmoothedStochastic(kPeriod, dPeriod) and StochasticSignal(kPeriod, dPeriod, slowingPeriod);
     * with false it is FastStochastic(kPeriod) and SmoothedStochastic. These first instances are
     * not bound to the line series, because only setKData and setDData do that.
     */
    private var kData: FractalSeriesData = chooseDData()
    private var dData: FractalSeriesData = chooseKData()

    private val upperLabel: TextAnnotation
    private val lowerLabel: TextAnnotation

    private val upperLine: HorizontalLineAnnotation
    private val lowerLine: HorizontalLineAnnotation

    init {
        val annotationTextFontStyle = FontStyle(
            FontFamily.ric,
            context.dimension(ResourceIds3.axisLabelTextSize),
            context.resolveColor(ResIdsGroupE.axisLabelColor),
            true
        )
        val annotationFactory = AnnotationFactory(context)
        upperLabel = annotationFactory.createTextAnnotation(annotationTextFontStyle, 0.3)
        lowerLabel = annotationFactory.createTextAnnotation(annotationTextFontStyle, 0.7)
        upperLine = annotationFactory.createHorizontalLineAnnotation()
        lowerLine = annotationFactory.createHorizontalLineAnnotation()
        // Runs last because it writes to the labels and lines created just above. It re-reads the
        // same settings the fields were initialised from.
        updateSettings(indicatorSettings)
    }

    companion object {}

    /**
     * Builds fresh calculators from the current field values, which discards quotes processed so
     * far, and binds their data series to the lines. Changes to periods, smoothing mode or time
     * frame take effect only through this call.
     */
    override fun clear() {
        setKData(chooseDData())
        setDData(chooseKData())
    }

    private fun chooseKData(): FractalSeriesData {
        return if (isSmooth) {
            createSlowKData()
        } else {
            createFastKData()
        }
    }

    private fun setDData(value: FractalSeriesData) {
        dData = value
        dLineSeries.setDataSeries(value.dataSeries)
    }

    private fun createFastKData(): FractalSeriesData = FractalSeriesData(
        SmoothedStochastic(
            period = kPeriod,
            periodSmooth = dPeriod,
            movingAverageType = movingAverageType
        ),
        timeFrame = timeFrame,
    )

    /**
     * Each batch reaches both calculators, which process it independently.
     */
    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        kData.processOhlcs(ohlcs)
        dData.processOhlcs(ohlcs)
    }

    private fun setKData(value: FractalSeriesData) {
        kData = value
        kLineSeries.setDataSeries(value.dataSeries)
    }

    /**
     * The overbought value sets both the label text and the line's y: 80 gives the text "80" at y
     * 80.
     */
    private fun setUpperLevel(value: Int) {
        upperLabel.setText(value.toString())
        upperLine.setY1(value)
    }

    /**
     * Only stores the value. Existing calculators keep the old time frame until clear() rebuilds
     * them.
     */
    override fun setTimeFrame(timeFrame: TimeFrame) {
        this.timeFrame = timeFrame
    }

    /**
     * Hides only the two lines. The text labels stay visible either way.
     */
    private fun setZonesVisible(showZones: Boolean) {
        upperLine.setIsHidden(!showZones)
        lowerLine.setIsHidden(!showZones)
    }

    /**
     * The y axis is fixed at 0 to 100, with ticks taken from levels: overbought 80 and oversold 20
     * give ticks 80.0 and 20.0. The legend shows only kPeriod. The annotation list is emitted as a
     * flow with a single value.
     */
    override fun getChartConfig(): TechnicalIndicatorChartConfig {
            return TechnicalIndicatorChartConfig(
                listOf(dLineSeries, kLineSeries),
                flowOf(listOf<AnnotationBase>(upperLabel, lowerLabel, upperLine, lowerLine)),
                legend = LegendVo(
                    title = R.string.indicator_stochastic,
                    markers = listOf(LegendMarkerItem(null, kPeriod.toString()))
                ),
                yAxisConfig = AxisConfig(
                    minimalZoomConstrain = 1.0,
                    textFormatting = "0",
                    textColor = ResIdsGroupE.axisLabelColor,
                    ticks = levels,
                    visibleRangeProvider = PriceRange(0.0, 100.0)
                )
            )
        }

    private fun setKLineColor(color: Int) {
        kLineSeries.setStrokeStyle(createPenStyle(color))
    }

    private fun setLowerLevel(value: Int) {
        lowerLabel.setText(value.toString())
        lowerLine.setY1(value)
    }

    private fun buildLevels(settings: StochasticSettings): List<Double> {
        return listOf(settings.overbought.toDouble(), settings.oversold.toDouble())
    }

    private fun setDLineColor(color: Int) {
        dLineSeries.setStrokeStyle(createPenStyle(color))
    }

    /**
     * Uses all three periods, unlike createFastKData, which takes no slowingPeriod.
     */
    private fun createSlowKData(): FractalSeriesData = FractalSeriesData(
        StochasticSignal(
            period = kPeriod,
            periodSmooth = dPeriod,
            periodD = slowingPeriod,
            movingAverageType = movingAverageType,
        ), timeFrame = timeFrame,
    )

    /**
     * Takes only kPeriod, so dPeriod, slowingPeriod and movingAverageType have no effect on this
     * calculator.
     */
    private fun createDData(): FractalSeriesData = FractalSeriesData(
        FastStochastic(
            kPeriod
        ), timeFrame = timeFrame,
    )
    private fun chooseDData(): FractalSeriesData {
        return if (isSmooth) {
            createFastKData()
        } else {
            createDData()
        }
    }

    /**
     * The cast throws ClassCastException for any other ColorMarker. fastColor styles the k line
     * and slowColor the d line. Colours, levels, ticks and zone visibility apply immediately.
     * Periods, isSmooth and movingAverageType are only stored until the next clear().
     */
    override fun updateSettings(indicatorSettings: ColorMarker) {
        indicatorSettings as StochasticSettings
        kPeriod = indicatorSettings.period
        dPeriod = indicatorSettings.periodSmooth
        slowingPeriod = indicatorSettings.periodD
        isSmooth = indicatorSettings.isSmooth
        setKLineColor(indicatorSettings.fastColor)
        setDLineColor(indicatorSettings.slowColor)
        movingAverageType = indicatorSettings.movingAverageType
        setUpperLevel(indicatorSettings.overbought)
        setLowerLevel(indicatorSettings.oversold)
        levels = buildLevels(indicatorSettings)
        setZonesVisible(indicatorSettings.areZonesShown)
    }
}
