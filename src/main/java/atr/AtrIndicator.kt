/*
 * Draws an average true range line: an AtrSource built from the period and moving average type
 * computes values in a FractalSeriesData for the current time frame, and a single
 * FastLineRenderableSeries draws them. Settings and time frame changes are only stored. They reach
 * the calculation when clear builds a new FractalSeriesData, and clear is also the only call that
 * attaches data to the line series.
 */
package atr

import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.chart.legend.LegendMarkerItem
import app.chart.legend.LegendVo
import app.chart.ohlc.createPenStyle
import app.indicators.FractalSeriesData
import app.indicators.settings.AtrSettings
import app.indicators.settings.ColorMarker
import com.scichart.charting.visuals.renderableSeries.FastLineRenderableSeries
import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig
import indicatorsource.AtrSource
import kotlin.math.pow
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE

class AtrIndicator(
  override val id: Int,
  indicatorSettings: AtrSettings,
  private var timeFrame: TimeFrame
) : Indicator {
  override fun onReleased() {
    super.onReleased()
  }

  companion object {
    /**
     * Equals 1e-10 and is passed as the first AxisConfig argument of the y axis.
     */
    private val EPSILON = 10.0.pow(-10)
  }

  override fun getTitle(): String = indicatorName

  private val indicatorName = "atr"

  private val series = FastLineRenderableSeries()

  private var period = indicatorSettings.period
  private var source = indicatorSettings.movingAverageType

  private var renderData: FractalSeriesData

  /**
   * Runs after period, source and series are set, so setColor has a pen and createDataSeries uses
   * the settings values.
   */
  init {
    updateSettings(indicatorSettings)
    renderData = createDataSeries()
  }
  
  private fun setColor(color: Int) = run { series.strokeStyle = color.createPenStyle() }

  private fun updateSeries(value: FractalSeriesData) = run {
    renderData = value
    series.dataSeries = value.dataSeries
  }

  private val color2: Int
    get() = series.strokeStyle.color

  private fun createDataSeries(): FractalSeriesData {
    return FractalSeriesData(
      AtrSource(period = period, movingAverageType = source),
      timeFrame = timeFrame
    )
  }

  override fun updateSettings(indicatorSettings: ColorMarker) {
    (indicatorSettings as AtrSettings).run {
      this@AtrIndicator.period = period
      setColor(color)
      this@AtrIndicator.source = movingAverageType
      
    }
  }

  override fun getChartConfig(): TechnicalIndicatorChartConfig = TechnicalIndicatorChartConfig(
      renderableSeriesList = listOf(series),
      legend = LegendVo(
        title = ResIdsGroupE.atrTitle,
        markers = listOf(
          LegendMarkerItem(
            color = color2,
            label = period.toString(),
          )
        )
      ),
      yAxisConfig = AxisConfig(
        EPSILON, "0", ResIdsGroupE.axisLabelColor, emptyList()
      )
    )

  override fun reload(ohlcs: List<OhlcQuote>?) {
    super.reload(ohlcs)
  }

  override fun appendQuotes(ohlcs: List<OhlcQuote>) {
    renderData.processOhlcs(ohlcs)
  }

  override fun clear() {
    updateSeries(createDataSeries())
  }

  override fun setTimeFrame(timeFrame: TimeFrame) {
    this.timeFrame = timeFrame
  }
}
