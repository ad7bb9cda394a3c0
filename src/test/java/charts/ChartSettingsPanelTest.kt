package charts

import content.tradingScreen
import ui.sheetView
import ui.sheetFragment
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import trading.roomNodes
import android.view.View.MeasureSpec
import app.common.CommonPreferences
import app.expiration.OptionType
import app.trading.ChartPreferences
import org.junit.Assert.assertFalse
import androidx.recyclerview.widget.RecyclerView
import app.candles.TimeFrame
import app.trading.TimeFrameScreen
import app.trading.di.TradingGraph
import quadenex.AppComponent
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.TradingActivity
import events.composeOnThisTestsChoreographer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The nodes of the trade room, whose chart tools row is the chart settings panel. */
internal fun TradingActivity.panel(): List<SemanticsNode> = roomNodes()

internal fun TradingActivity.tagged(tag: String) = panel().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

/** Clicks the chart settings panel's button tagged [tag], as a tap on it does. */
internal fun TradingActivity.click(tag: String) = tagged(tag).config[SemanticsActions.OnClick].action!!.invoke()

/**
 * The chart settings panel, the chart's toolbar on the trading screen, with its view model from the
 * trading graph: it shows the chart's time frame, its time frame button opens the time-frame sheet
 * (every frame, with the blitz label while blitz options are traded) and the frame picked there
 * becomes the chart's and the panel's, kept in the chart preferences, the sheet and its badge gone (its chart type, indicator and
 * drawing tools buttons open their sheets in those sheets' tests). Its buttons' badges come and go with their counters (the panel's badge singleton).
 */
@RunWith(RobolectricTestRunner::class)
class ChartSettingsPanelTest {

    private fun TradingActivity.timeFrameText() = tagged("ValueText").config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun awaitUntil(condition: () -> Boolean) = content.awaitUntil {
        Snapshot.sendApplyNotifications()
        condition()
    }

    @Test
    fun timeFramePickedFromTheToolbarBecomesTheCharts() {
        composeOnThisTestsChoreographer()
        val activity = tradingScreen().setup().get()
        val graph = TradingGraph.get(activity)
        graph.expirationsManager.optionType = OptionType.BLITZ
        awaitUntil { activity.timeFrameText() == "1s" }
        assertEquals("1s", activity.timeFrameText())

        // The sheet lists every time frame, with the blitz label while blitz options are traded.
        activity.click("TimeFrameButton")
        awaitUntil { activity.sheetFragment(TimeFrameScreen().tag) != null }
        assertEquals(View.VISIBLE, activity.sheetView<View>(R.id.marketTypeButton)!!.visibility)
        val list = activity.sheetView<RecyclerView>(R.id.timeFramesRecyclerView)!!
        assertEquals(TimeFrame.entries.size, list.adapter!!.itemCount)
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(TimeFrame.FIVE_MINUTES.ordinal)!!.itemView.performClick()

        awaitUntil { activity.timeFrameText() == "5m" }
        assertEquals("5m", activity.timeFrameText())
        assertEquals(TimeFrame.FIVE_MINUTES, graph.timeFrameController.selectedTimeFrame())
        // The frame is kept in the chart preferences; the sheet has closed, and with it the time frame badge.
        assertEquals(TimeFrame.FIVE_MINUTES, ChartPreferences().timeFrame)
        assertEquals(null, activity.sheetFragment(TimeFrameScreen().tag))
        assertFalse(CommonPreferences().timeFrameBadgesVisible)
    }

    @Test
    fun indicatorsButtonShowsTheBadgeWhileAnIndicatorIsMarkedNew() {
        composeOnThisTestsChoreographer()
        val activity = tradingScreen().setup().get()
        val graph = TradingGraph.get(activity)
        fun dots() = activity.panel().count { it.config.getOrNull(SemanticsProperties.TestTag) == "BadgeDot" }
        awaitUntil { activity.timeFrameText() == "1s" }
        // The available indicators' flow answers once the remote config comes.
        val app = AppComponent.getInstance()
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap())
        graph.availableIndicators.getAvailableIndicators().forEach { graph.indicatorBadges.setVisible(it, false) }
        repeat(2) { Snapshot.sendApplyNotifications(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        val before = dots()

        graph.indicatorBadges.setVisible(graph.availableIndicators.getAvailableIndicators().first(), true)
        awaitUntil { dots() == before + 1 }
        assertEquals(before + 1, dots())
    }
}
