package charts

import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.candles.TimeFrame
import app.indicators.settings.RsiSettings
import app.indicators2.IndicatorId
import app.indicators2.IndicatorVO
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import indicators.list.ActiveIndicatorVO
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The indicators sheet's lists through the trading graph: the offered indicators with the badged
 * (new) ones first, the indicators on the chart with their settings in short, the tab counts, and
 * the tab the sheet opens on (the active one only while some indicator is on the chart and no
 * badge is left). Hiding an indicator keeps it in the active list, shown as hidden.
 */
@RunWith(RobolectricTestRunner::class)
class IndicatorListsTest {

    @Test
    fun listsShowTheOfferedAndTheActiveIndicators() {
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        val groups = graph.indicatorGroups
        graph.indicatorsManager.resetAsset("EURUSD", TimeFrame.ONE_MINUTE)
        graph.indicatorBadges.setVisible(IndicatorId.CCI, true)

        val offered = groups.getChartTypes(0).map { it as IndicatorVO }
        assertEquals(IndicatorId.CCI.key, offered.first().key)
        assertTrue(offered.first().isBadgeVisible)
        assertEquals(0, groups.getActiveCount())

        graph.indicatorsManager.addIndicator(
            IndicatorId.RELATIVE_STRENGTH_INDEX, RsiSettings(14, Color.RED, 70, 30, true, PriceSource.CLOSE, MovingAverageType.SMA),
        )
        val active = groups.getChartTypes(1).single() as ActiveIndicatorVO
        assertEquals("RSI", active.name)
        assertEquals("(14)", active.settings)
        assertTrue(active.isVisible)
        assertTrue(groups.isIndicatorEnabled(IndicatorId.RELATIVE_STRENGTH_INDEX.key))
        assertEquals(listOf(offered.size, 1), groups.getGroups(1).map { it.count })
        assertEquals(listOf(false, true), groups.getGroups(1).map { it.isEnabled })
        assertEquals(0, groups.getActiveCount())

        graph.indicatorBadges.setVisible(IndicatorId.CCI, false)
        assertEquals(1, groups.getActiveCount())

        groups.toggleIndicator(active.indicatorInstanceId)
        assertFalse((groups.getChartTypes(1).single() as ActiveIndicatorVO).isVisible)
        assertEquals(0, graph.indicatorsManager.getIndicatorCount())
    }
}
