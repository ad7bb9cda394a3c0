package charts

import content.tradingScreen
import ui.sheetFragment
import account.ComposeScreen
import app.expiration.OptionType
import app.trading.di.TradingGraph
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
import androidx.compose.ui.semantics.SemanticsActions
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chart type sheet on the trading screen, with its view model from the trading graph: it lists
 * the chart types open to the option type (blitz options only the line and the mountain), and the
 * type tapped becomes the chart's, the sheet closing; Heikin Ashi opens its info sheet, titled with
 * its name, which its confirm button closes.
 */
@RunWith(RobolectricTestRunner::class)
class ChartTypeSheetTest {

    private fun open(activity: TradingActivity): ComposeScreen {
        // The chart settings panel's chart type button opens the sheet.
        awaitUntil { runCatching { activity.tagged("ChartTypeButton") }.isSuccess }
        activity.click("ChartTypeButton")
        val screen = ComposeScreen(activity, ChartTypeFragment::class.java)
        awaitUntil { "Line" in screen.texts() }
        return screen
    }

    @Test
    fun tappedTypeBecomesTheChartsType() {
        composeOnThisTestsChoreographer()
        val activity = tradingScreen().setup().get()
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
        val info = activity.sheetFragment("heikin_ashi_info_fragment") as HeikinAshiInfoFragment
        assertEquals("Heikin Ashi", runBlocking { info.observeTitle().first() })
        // Its confirm button closes it.
        ComposeScreen(activity, HeikinAshiInfoFragment::class.java).nodes().first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { activity.sheetFragment("heikin_ashi_info_fragment") == null }
        assertNull(activity.sheetFragment("heikin_ashi_info_fragment"))

        graph.expirationsManager.optionType = OptionType.BLITZ
        assertEquals(
            listOf("Chart type", "Blitz options show the line and mountain charts only", "Mountain", "Line"),
            open(activity).texts(),
        )
    }
}
