package charts

import ui.sheetFragment
import account.ComposeScreen
import app.expiration.OptionType
import app.trading.di.TradingGraph
import charts.chartfilter.ChartTypeFragmentScreen
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.modules.trading.charts.ChartType
import com.lorremex.trading.modules.trading.charts.chartType.ChartTypeFragment
import com.lorremex.trading.modules.trading.charts.chartType.info.HeikinAshiInfoFragment
import content.awaitUntil
import events.composeOnThisTestsChoreographer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The chart type sheet on the trading screen, with its view model from the trading graph: it lists
 * the chart types open to the option type (blitz options only the line and the mountain), and the
 * type tapped becomes the chart's, the sheet closing; Heikin Ashi opens its info sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ChartTypeSheetTest {

    private fun open(activity: TradingActivity): ComposeScreen {
        TradingGraph.get(activity).sheetController.replaceScreen(ChartTypeFragmentScreen())
        val screen = ComposeScreen(activity, ChartTypeFragment::class.java)
        awaitUntil { "Line" in screen.texts() }
        return screen
    }

    @Test
    fun tappedTypeBecomesTheChartsType() {
        composeOnThisTestsChoreographer()
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        val graph = TradingGraph.get(activity)

        val screen = open(activity)
        assertEquals(listOf("Chart type", "Mountain", "Line", "Candlestick", "Bars", "Heikin Ashi"), screen.texts())
        screen.click("Candlestick")
        awaitUntil { activity.sheetFragment("chart_type_fragment") == null }
        assertEquals(ChartType.CANDLE_STICK, graph.chartTypeController.currentChartType())
        assertNull(activity.sheetFragment("chart_type_fragment"))

        open(activity).click("Heikin Ashi")
        awaitUntil { activity.sheetFragment("heikin_ashi_info_fragment") != null }
        assertNotNull(activity.sheetFragment("heikin_ashi_info_fragment") as? HeikinAshiInfoFragment)
        assertEquals(ChartType.HEIKIN_ASHI, graph.chartTypeController.currentChartType())

        graph.expirationsManager.optionType = OptionType.BLITZ
        assertEquals(
            listOf("Chart type", "Blitz options show the line and mountain charts only", "Mountain", "Line"),
            open(activity).texts(),
        )
    }
}
