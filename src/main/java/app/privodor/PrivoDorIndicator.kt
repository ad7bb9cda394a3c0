/*
 * Chart indicator that draws nothing itself: it ignores quotes, settings and clear calls, and only
 * forwards time frame changes to the deals use case, starting with the constructor's time frame.
 */
package app.privodor

import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.indicators.settings.ColorMarker
import fVCNzay7EAd5je6VWDrInCTEH6.PrivoDorDealsUseCase
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorChartConfig

/**
 * Indicator for social trading deals; it only forwards time frame changes to the deals use case.
 */
class PrivoDorIndicator(
    override val id: Int,
    timeFrame: TimeFrame,
    private val privoDorDealsUseCase: PrivoDorDealsUseCase,
) : Indicator {

    /**
     * Fixed string reported by getTitle.
     */
    private val name = "social_trading"

    init {
        // Pushes the initial time frame to the use case as soon as the indicator is built.
        setTimeFrame(timeFrame)
    }

    override fun appendQuotes(ohlcs: List<OhlcQuote>) {}

    override fun getTitle(): String = name

    override fun updateSettings(indicatorSettings: ColorMarker) {
        // do nothing
    }

    override fun onReleased() {
        super.onReleased()
    }

    override fun getChartConfig(): IndicatorChartConfig = PrivoDorChartConfigs.CHART_CONFIG

    override fun setTimeFrame(timeFrame: TimeFrame) {
        privoDorDealsUseCase.updateTimeFrame(timeFrame)
    }

    override fun clear() {}

    companion object
}
