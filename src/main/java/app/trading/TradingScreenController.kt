/*
 * Sets the chart time frame and chart type to the injected ChartSettings values each time the
 * observed activity starts. This only happens while the user session is active or has an alert
 * pending. The resume, pause and stop overrides only call their super versions.
 */
package app.trading

import app.chart.timeframe.TimeFrameController
import app.lifecycle.ActivityLifecycleObserver
import app.usersession.UserSessionUseCase
import charts.chartfilter.ChartTypeController

class TradingScreenController(
    private val userSessionUseCase: UserSessionUseCase,
    private val chartTypeController: ChartTypeController,
    private val timeFrameController: TimeFrameController,
    private val tradingDefaultSettingsConfig: ChartSettings
) : ActivityLifecycleObserver {
    override fun onStart() {
        // The method returns only when both flags are false, so either flag alone is enough for
        // the reset to run.
        if (!userSessionUseCase.isActive && !userSessionUseCase.isAlertPending)
            return

        timeFrameController.selectTimeFrame(tradingDefaultSettingsConfig.timeFrame)

        chartTypeController.setChartType(tradingDefaultSettingsConfig.chartType)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }
}
