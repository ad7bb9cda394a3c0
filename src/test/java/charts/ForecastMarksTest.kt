package charts

import androidx.test.core.app.ApplicationProvider
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.DealStatus
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.data.types.deal.bin.OptionType
import com.lorremex.trading.MainApplication
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * A binary deal's forecast marks from the trading graph's forecast manager: each deal puts its
 * label, trend line and time band on the chart; before the asset's first quote the manager's rate
 * is 0, so a PUT above it shows as winning and a CALL as failing; a removed deal takes its marks.
 */
@RunWith(RobolectricTestRunner::class)
class ForecastMarksTest {

    private fun deal(uuid: String, trend: Trend) = BinDeal(
        uuid, "EURUSD", "EUR/USD", 100, DealStatus.OPEN, "binary", Date(0), Date(1_000), Date(61_000),
        TradingType.BIN, 1.1, uuid, trend, 1.1, null, 80, 80, OptionType.BIN, 0,
    )

    @Test
    fun dealsMarksShowTheirForecastUntilRemoved() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val manager = TradingGraph.get(context).dealForecastManager
        val surface = SciChartSurface(context)
        val call = deal("call", Trend.CALL)
        manager.addDeal(call, surface)
        manager.addDeal(deal("put", Trend.PUT), surface)
        assertEquals(6, surface.annotations.size)

        val trendColors = surface.annotations.filterIsInstance<HorizontalLineAnnotation>().map { it.stroke.color }
        assertEquals(listOf(context.getColor(R.color.forecast_fail), context.getColor(R.color.forecast_win)), trendColors)

        manager.removeDeal(call, surface)
        assertEquals(3, surface.annotations.size)
        manager.clearDeals(surface)
        assertEquals(0, surface.annotations.size)
    }
}
