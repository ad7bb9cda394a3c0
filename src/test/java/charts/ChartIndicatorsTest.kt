/*
 * Runs the trading graph's indicators manager against its config controller and chart router. The
 * first test registers a ChartConfigCallback that records each call. It then adds, updates and
 * deletes an RSI indicator and expects one add, one update and one remove, in that order and for
 * the same id. The second test adds RSI and CCI, hides RSI and switches asset. Only the visible
 * indicator is counted, while the hidden config stays stored until a second toggle shows it again.
 */
package charts

import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.candles.TimeFrame
import app.indicators.settings.CciSettings
import app.indicators.settings.RsiSettings
import app.indicators2.IndicatorId
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import gpix5Nine14CvsMzKTEKnv7PAdmno.ChartConfigCallback
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorChartConfig
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chart's indicators through the trading graph: an indicator added with its settings is
 * stored, made visible and handed to the chart; new settings are stored and the chart told of the
 * change; a deleted indicator leaves the store and the chart. A hidden indicator keeps its
 * stored settings: a new asset brings back only the visible ones, and showing it again rebuilds it.
 */
@RunWith(RobolectricTestRunner::class)
class ChartIndicatorsTest {

    @Test
    fun indicatorAddedChangedAndDeletedReachesTheChartAndTheStore() {
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        val heard = mutableListOf<String>()
        // Calls are recorded as strings, so the final assertion checks both their order and that
        // each carried the id the config controller assigned.
        graph.indicatorChartRouter.addManipulator(object : ChartConfigCallback {
            override fun addConfig(id: Int, config: IndicatorChartConfig) { heard += "added $id" }
            override fun updateConfig(id: Int, config: IndicatorChartConfig) { heard += "updated $id" }
            override fun removeConfig(id: Int, config: IndicatorChartConfig) { heard += "removed $id" }
        })
        val manager = graph.indicatorsManager
        val settings = RsiSettings(14, Color.RED, 70, 30, true, PriceSource.CLOSE, MovingAverageType.SMA)

        manager.resetAsset("EURUSD", TimeFrame.ONE_MINUTE)
        manager.addIndicator(IndicatorId.RELATIVE_STRENGTH_INDEX, settings)

        // single() also checks that one add produced exactly one config; its key is the id used
        // for the update and the delete below.
        val (id, config) = graph.indicatorConfigController.getAvailableConfigs().entries.single()
        assertEquals("relative_strength_index", config.key)
        assertTrue(config.isVisible)
        assertEquals(1, manager.getIndicatorCount())

        manager.updateIndicatorSettings(id, settings.copy(upperLevel = 80))

        // createSettings is read back from the manager, so 80 here shows the new upper level was
        // stored, not only sent to the chart.
        assertEquals(80, (manager.createSettings(IndicatorId.RELATIVE_STRENGTH_INDEX, id) as RsiSettings).upperLevel)

        manager.deleteIndicator(id)

        assertEquals(listOf("added $id", "updated $id", "removed $id"), heard)
        assertTrue(graph.indicatorConfigController.getAvailableConfigs().isEmpty())
        assertEquals(0, manager.getIndicatorCount())
    }

    @Test
    fun hiddenIndicatorStaysStoredAndComesBackWhenShown() {
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        val manager = graph.indicatorsManager
        manager.resetAsset("EURUSD", TimeFrame.ONE_MINUTE)
        manager.addIndicator(IndicatorId.RELATIVE_STRENGTH_INDEX, RsiSettings(14, Color.RED, 70, 30, true, PriceSource.CLOSE, MovingAverageType.SMA))
        manager.addIndicator(IndicatorId.CCI, CciSettings(20, Color.CYAN, 100, Color.GREEN, -100, Color.RED, true, PriceSource.HLC_3, MovingAverageType.SMA))
        // The destructuring relies on the keys coming back in the order the indicators were added,
        // RSI then CCI, as the listOf(false, true) check below does too.
        val (rsiId, cciId) = graph.indicatorConfigController.getAvailableConfigs().keys.toList()

        manager.toggleIndicator(rsiId)
        // After the asset switch the count drops to 1, yet getAvailableConfigs still holds both
        // configs, with RSI marked not visible.
        manager.resetAsset("GBPUSD", TimeFrame.FIVE_MINUTES)

        assertEquals(1, manager.getIndicatorCount())
        assertEquals(listOf(false, true), graph.indicatorConfigController.getAvailableConfigs().values.map { it.isVisible })

        // A second toggle makes RSI visible again, bringing the count back to 2 and both ids into
        // the visible set.
        manager.toggleIndicator(rsiId)

        assertEquals(2, manager.getIndicatorCount())
        assertEquals(setOf(rsiId, cciId), graph.indicatorConfigController.getAvailableConfigs().filterValues { it.isVisible }.keys)
    }
}
