/*
 * Builds a chart indicator from three series, a column histogram, a two-line band and a single
 * line, each fed by its own calculator built from the current period, signal period and time
 * frame. Quotes from appendQuotes go to all three calculators, and clear() rebuilds them and
 * rebinds their data series to the chart series. updateSettings restyles the series and shows or
 * hides them, but new periods reach the calculators only when clear() next runs.
 */
package indicators

import calculations.BandDataSource
import calculations.PaymentsAvailabilityUseCase
import calculations.PeriodDataSource
import calculations.PeriodSignalDataSource
import com.scichart.charting.visuals.renderableSeries.FastBandRenderableSeries
import com.scichart.charting.visuals.renderableSeries.FastColumnRenderableSeries
import com.scichart.charting.visuals.renderableSeries.FastLineRenderableSeries
import com.scichart.drawing.common.SolidBrushStyle
import com.scichart.drawing.utility.ColorUtil
import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig
import app.chart.legend.LegendMarkerItem
import app.chart.legend.LegendVo
import app.candles.OhlcQuote
import app.candles.TimeFrame
import palette.ColorPaletteProvider
import com.lorremex.trading.R
import app.indicators.FractalSeriesData
import app.indicators.OhlcPriceDualIndicator
import indicatorsettings.AdxSettings
import app.indicators.settings.ColorMarker
import app.chart.ohlc.createPenStyle

/**
 * The time frame is held so that calculators built later use it.
 */
class AdxIndicator(
	override val id: Int,
	indicatorSettings: AdxSettings,
	private var timeFrame: TimeFrame,
) : Indicator {

	private var period = indicatorSettings.period
	private var signalPeriod = indicatorSettings.signalPeriod
	private var isHistogramVisible = false
	override fun getTitle() = "adx"

	private val histogramSeries = FastColumnRenderableSeries()
	private val bandSeries = FastBandRenderableSeries()
	private val lineSeries = FastLineRenderableSeries()

	/**
	 * Histogram columns are coloured by which side of zero their value falls, each colour at 0.6
	 * alpha.
	 */
	private val paletteProvider = ColorPaletteProvider(
		valueZero = 0.0,
		colorMinus = indicatorSettings.lowColor.toPaletteColor(),
		colorPlus = indicatorSettings.highColor.toPaletteColor()
	)
	/**
	 * These must stay below the period fields, since property initializers run in order and the
	 * create functions read period and signalPeriod.
	 */
	private var histogramData = createHistogramData()
	private var bandData = createBandData()
	private var lineData = createLineData()

	/**
	 * Applies the constructor settings' visibility and styles; the periods are already the same.
	 */
	init {
		histogramSeries.paletteProvider = paletteProvider
		histogramSeries.dataPointWidth = 0.8
		updateSettings(indicatorSettings)
	}

	private fun createBandData() = OhlcPriceDualIndicator(
		PaymentsAvailabilityUseCase(period),
		BandDataSource(period),
		timeFrame
	)

	private fun createHistogramData() = FractalSeriesData(
		dataSource = PeriodDataSource(period),
		timeFrame = timeFrame
	)

	private fun createLineData() = FractalSeriesData(
		dataSource = PeriodSignalDataSource(
			period = period,
			signalPeriod = signalPeriod,
		),
		timeFrame = timeFrame
	)

	// A hidden fill is drawn fully transparent
	private fun visibleFillColor(isVisible: Boolean, color: Int) =
		if (isVisible) ColorUtil.argb(color, 0.08f) else 0

	/**
	 * Each setter swaps the calculator and points its chart series at the new data series, keeping
	 * the two paired.
	 */
	private fun setBandData(value: OhlcPriceDualIndicator) {
		bandData = value
		bandSeries.dataSeries = value.getDataSeries()
	}

	private fun setHistogramData(value: FractalSeriesData) {
		histogramData = value
		histogramSeries.dataSeries = value.dataSeries
	}

	private fun setLineData(value: FractalSeriesData) {
		lineData = value
		lineSeries.dataSeries = value.dataSeries
	}

	private fun Int.toPaletteColor() = ColorUtil.argb(this, 0.6f)

	private fun Int.toBandColor() = ColorUtil.argb(this, 0.6f)

	override fun updateSettings(indicatorSettings: ColorMarker) {
		// Any settings type other than AdxSettings throws ClassCastException here.
		val riu = indicatorSettings as AdxSettings
		period = riu.period
		signalPeriod = riu.signalPeriod
		isHistogramVisible = riu.isHistogramVisible
		// Band and line share one flag, so turning on either the signal or the band fill shows
		// both.
		val bandVisible = riu.isSignalVisible || riu.isBandFillVisible
		histogramSeries.isVisible = isHistogramVisible
		bandSeries.isVisible = bandVisible
		lineSeries.isVisible = bandVisible

		paletteProvider.update(
			valueZero = 0.0,
			colorMinus = riu.lowColor.toPaletteColor(),
			colorPlus = riu.highColor.toPaletteColor()
		)

		bandSeries.strokeStyle = createPenStyle(riu.bandColor.toBandColor())
		bandSeries.strokeY1Style = createPenStyle(riu.bandSecondaryColor.toBandColor())
		// The Y1 fill takes the main band colour and the other fill the secondary colour.
		bandSeries.fillY1BrushStyle = SolidBrushStyle(
			visibleFillColor(riu.isBandFillVisible, riu.bandColor)
		)
		bandSeries.fillBrushStyle = SolidBrushStyle(
			visibleFillColor(riu.isBandFillVisible, riu.bandSecondaryColor)
		)

		// The line colour is used as given, with no alpha change.
		lineSeries.strokeStyle = createPenStyle(riu.lineColor)
	}

	/**
	 * Each calculator gets the same list.
	 */
	override fun appendQuotes(ohlcs: List<OhlcQuote>) {
		histogramData.processOhlcs(ohlcs)
		bandData.processOhlcs(ohlcs)
		lineData.processOhlcs(ohlcs)
	}

	/**
	 * Drops all computed values and starts fresh calculators with the latest periods and time
	 * frame.
	 */
	override fun clear() {
		setHistogramData(createHistogramData())
		setBandData(createBandData())
		setLineData(createLineData())
	}

	override fun getChartConfig(): TechnicalIndicatorChartConfig {
		// For example, period 14 and signal period 9 give "14, 9". A y-axis tick at zero is added
		// only while the histogram is visible.
		val adxInfo = "$period, $signalPeriod"
		return TechnicalIndicatorChartConfig(
			listOf(histogramSeries, bandSeries, lineSeries),
			legend = LegendVo(
				title = R.string.indicator_adx,
				markers = listOf(LegendMarkerItem(null, adxInfo))
			),
			yAxisConfig = AxisConfig(
				minimalZoomConstrain = 1.0,
				textFormatting = "0",
				ticks = if (isHistogramVisible) listOf(0.0) else emptyList()
			)
		)
	}

	/**
	 * Only calculators made after this call, by clear(), use the new time frame.
	 */
	override fun setTimeFrame(timeFrame: TimeFrame) {
		this.timeFrame = timeFrame
	}

	companion object

}
