/*
 * Builds a MACD-style chart pane with a MACD line, a dashed signal line, up and down sprite
 * markers from signal crossover algorithms, and a level line plus label annotation. Each of four
 * SingleAlgorithmIndicator instances feeds one renderable series. appendQuotes pushes each quote
 * batch through all four, then rebuilds the annotation list that getChartConfig exposes as a
 * StateFlow. Period and time-frame settings sit in fields that the factory methods read, so
 * changes take effect only when clear() rebuilds the instances.
 */
package app.indicator.lanmeria

import android.content.Context
import app.candles.OhlcQuote
import app.candles.TimeFrame
import extensions.dimensionPixelSize
import app.channel.getColorCompat
import app.chart.legend.LegendVo
import app.chart.ohlc.DrawablePointMarker
import app.chart.ohlc.createPenStyle
import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.DefaultPadding
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig
import app.flow2.observableDefault
import app.indicators.SingleAlgorithmIndicator
import app.indicators.settings.FractalValues
import app.indicators.settings.ColorMarker
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Config
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.charting.visuals.annotations.IAnnotation
import com.scichart.charting.visuals.pointmarkers.SpritePointMarker
import com.scichart.charting.visuals.renderableSeries.FastLineRenderableSeries
import com.scichart.charting.visuals.renderableSeries.XyScatterRenderableSeries
import indicator.crossover.SignalCrossDown
import indicator.crossover.SignalCrossUp
import indicator.macd.Macd
import indicator.macd.MacdSignal
import indicators.movingaverage.PriceSource
import kotlin.math.pow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LanmeRiaIndicator(
    override val id: Int,
    indicatorSettings: FractalValues,
    private var timeFrame: TimeFrame,
    private val context: Context,
    private val tradingTool: Config.TradingTool,
) : Indicator {
    /**
     * Returned by getTitle; the legend uses a string resource instead.
     */
    private val name: String = "scalp_pro"
    private val priceLineSeries = FastLineRenderableSeries()
    private val dashedLineSeries = FastLineRenderableSeries()
    private val upMarkerSeries = XyScatterRenderableSeries()
    private val downMarkerSeries = XyScatterRenderableSeries()

    /**
     * Mutable copies of the periods: updateSettings overwrites them and every create* factory
     * reads them, so new values reach the algorithms only through instances built afterwards, as
     * in clear().
     */
    private var fastPeriod = indicatorSettings.fastPeriod
    private var slowPeriod = indicatorSettings.slowPeriod
    private var signalPeriod = indicatorSettings.signalPeriod

    /**
     * Field and factory names differ: this set holds Macd, dashedData holds MacdSignal,
     * upMarkersData holds SignalCrossUp and downMarkersData holds SignalCrossDown.
     */
    private var priceData: SingleAlgorithmIndicator = createDownMarkersData()
    private var dashedData: SingleAlgorithmIndicator = createPriceData()
    private var upMarkersData: SingleAlgorithmIndicator = createDashedData()
    private var downMarkersData: SingleAlgorithmIndicator = createUpMarkersData()
    /**
     * Declared after upMarkersData and downMarkersData so Kotlin's top-down initialization hands
     * the builder the crossover instances already created.
     */
    private var annotationFactory: LanmeRiaLabelBuilder = createAnnotationFactory()
    /**
     * Created once from the first builder; clear() replaces the builder but keeps this annotation.
     */
    private val levelLine: HorizontalLineAnnotation = annotationFactory.createAnnotation()

    private val annotationsStateFlow = MutableStateFlow<List<IAnnotation>>(emptyList())
    private val annotationsFlow: StateFlow<List<IAnnotation>> = annotationsStateFlow

    /**
     * Delegate built on annotationsStateFlow; annotationsFlow is the read-only view handed out by
     * getChartConfig.
     */
    private var annotations by annotationsStateFlow.observableDefault()

    companion object {
        // 10^-10, that is 1e-10, passed as the first AxisConfig argument.
        private val EPSILON = 10.0.pow(-10)
    }

    /**
     * Despite its name, builds the SignalCrossDown instance stored in downMarkersData, with the
     * same -0.5 argument as the crossover-up instance.
     */
    private fun createUpMarkersData() = SingleAlgorithmIndicator(
        SignalCrossDown(createMarkerParams(), createIndicatorParams()),
        timeFrame, PriceSource.CLOSE, -0.5
    )

    private fun createAnnotationFactory() = LanmeRiaLabelBuilder(
        context, upMarkersData, downMarkersData, tradingTool
    )

    /**
     * Each call makes a new Macd from the current fast and slow periods, so every algorithm gets
     * its own instance.
     */
    private fun createMarkerParams() = Macd(fastPeriod, slowPeriod)

    /**
     * Builds the plain MACD series stored in priceData.
     */
    private fun createDownMarkersData() = SingleAlgorithmIndicator(
        createMarkerParams(), timeFrame, PriceSource.CLOSE
    )

    private fun updateAnnotations() {
        // listOfNotNull drops a null label, so the list holds either the level line alone or the
        // level line plus the label.
        annotations = listOfNotNull(levelLine, annotationFactory.buildLabelView())
    }

    /**
     * Builds the SignalCrossUp instance stored in upMarkersData.
     */
    private fun createDashedData() = SingleAlgorithmIndicator(
        SignalCrossUp(createMarkerParams(), createIndicatorParams()),
        timeFrame, PriceSource.CLOSE, -0.5
    )

    /**
     * Needs all three periods; used alone for the dashed line and inside both crossover
     * algorithms.
     */
    private fun createIndicatorParams() = MacdSignal(
        fastPeriod, slowPeriod, signalPeriod
    )

    /**
     * Each setter swaps the backing field and points its renderable series at the new instance's
     * dataSeries, keeping series and data in step after clear().
     */
    private fun setDashedData(value: SingleAlgorithmIndicator) {
        dashedData = value
        dashedLineSeries.dataSeries = value.dataSeries
    }

    private fun setDownMarkersData(value: SingleAlgorithmIndicator) {
        downMarkersData = value
        downMarkerSeries.dataSeries = value.dataSeries
    }

    /**
     * Builds the MacdSignal series stored in dashedData.
     */
    private fun createPriceData() =
        SingleAlgorithmIndicator(createIndicatorParams(), timeFrame, PriceSource.CLOSE)

    private fun setPriceData(value: SingleAlgorithmIndicator) {
        priceData = value
        priceLineSeries.dataSeries = value.dataSeries
    }

    private fun setUpMarkersData(value: SingleAlgorithmIndicator) {
        upMarkersData = value
        upMarkerSeries.dataSeries = value.dataSeries
    }

    init {
        priceLineSeries.strokeStyle = context.getColorCompat(R.color.scalp_pro_macd_line).createPenStyle()
        // The dash array repeats one length, giving equal dash and gap.
        dashedLineSeries.strokeStyle = context.getColorCompat(R.color.scalp_pro_signal_line).createPenStyle(
            strokeDashArray = context.dimensionPixelSize(R.dimen.indicator_dash_length).toFloat()
                .let { floatArrayOf(it, it) }
        )
        // One square size is applied to both sprite markers.
        val markerSize = context.dimensionPixelSize(R.dimen.indicator_marker_size)
        DrawablePointMarker(context, R.drawable.ic_scalp_pro_up, false).apply {
            upMarkerSeries.pointMarker = SpritePointMarker(this)
            upMarkerSeries.pointMarker.width = markerSize
            upMarkerSeries.pointMarker.height = markerSize
        }

        DrawablePointMarker(context, R.drawable.ic_scalp_pro_down, false).apply {
            downMarkerSeries.pointMarker = SpritePointMarker(this)
            downMarkerSeries.pointMarker.width = markerSize
            downMarkerSeries.pointMarker.height = markerSize

        }
    }


    /**
     * Rebuilds all four instances with the current periods and time frame, dropping earlier data.
     * The label builder is recreated last because its factory reads upMarkersData and
     * downMarkersData, which must already hold the new instances.
     */
    override fun clear() {
        setPriceData(createDownMarkersData())
        setDashedData(createPriceData())
        setUpMarkersData(createDashedData())
        setDownMarkersData(createUpMarkersData())
        annotationFactory = createAnnotationFactory()
    }

    override fun setTimeFrame(timeFrame: TimeFrame) {
        // Stored only; existing instances keep the old frame until clear() rebuilds them.
        this.timeFrame = timeFrame
    }

    override fun getTitle(): String = name

    /**
     * All four instances get the same batch. Annotations are rebuilt after them so the label
     * builder reads this batch's crossover results.
     */
    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        priceData.processOhlcs(ohlcs)
        dashedData.processOhlcs(ohlcs)
        upMarkersData.processOhlcs(ohlcs)
        downMarkersData.processOhlcs(ohlcs)
        updateAnnotations()
    }

    /**
     * Series are listed lines first, then the down and up markers. The axis has a single tick at
     * 0.0 and DefaultPadding of 0.9 on both sides.
     */
    override fun getChartConfig(): TechnicalIndicatorChartConfig =
        TechnicalIndicatorChartConfig(
            listOf(priceLineSeries, dashedLineSeries, downMarkerSeries, upMarkerSeries),
            annotationsFlow,
            LegendVo(R.string.scalp_pro, emptyList()),
            AxisConfig(EPSILON, "0", ticks = listOf(0.0), visibleRangeProvider = DefaultPadding(0.9, 0.9)),
            R.dimen.indicator_chart_height
        )

    /**
     * The cast throws ClassCastException for any other ColorMarker type. Inside with, unqualified
     * names resolve to the settings object, so the qualified this is needed to target this class's
     * fields. Nothing is rebuilt here.
     */
    override fun updateSettings(indicatorSettings: ColorMarker) = with((indicatorSettings as FractalValues)) {
        this@LanmeRiaIndicator.fastPeriod = fastPeriod
        this@LanmeRiaIndicator.slowPeriod = slowPeriod
        this@LanmeRiaIndicator.signalPeriod = signalPeriod
    }
}
