package charts

import content.tradingScreen
import ui.sheetFragment
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.candles.TimeFrame
import app.indicators.settings.RsiSettings
import app.indicators2.IndicatorId
import app.indicators2.IndicatorVO
import app.trading.IndicatorsFragmentTab
import app.trading.di.TradingGraph
import backend.BackendStandIn
import ui.indicators.IndicatorAdapter
import com.lorremex.trading.R
import com.lorremex.trading.modules.paywall.VipPaywallFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.appGraph
import content.awaitUntil
import events.composeOnThisTestsChoreographer
import content.signInOnBackend
import events.withMainLooper
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The indicators sheet on the trading screen, with its presenter from the trading graph: it lists
 * the offered indicators, a tap opens the tapped one's settings sheet, and an indicator already on
 * the chart is refused with a message, and the chart's tab removes one. Scalp Pro stays behind the VIP paywall: a user below VIP
 * gets the VIP paywall instead of its settings.
 */
@RunWith(RobolectricTestRunner::class)
class IndicatorsSheetTest {

    private fun TradingActivity.fragment(tag: String) = sheetFragment(tag)

    /** The sheet's list (or tabs), laid out so that each row has its view. */
    private fun TradingActivity.rows(id: Int): RecyclerView =
        fragment("indicators_fragment")!!.requireView().findViewById<RecyclerView>(id)!!.apply {
            // A RecyclerView binds its rows only once laid out; without this fixed 1000 by 5000
            // layout, findViewHolderForAdapterPosition returns null and the callers' !! fail.
            measure(0, 0)
            layout(0, 0, 1000, 5000)
        }

    /**
     * Draining the main looper after the click runs the posted sheet and fragment work before the
     * caller asserts on it.
     */
    private fun RecyclerView.tap(position: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives -1 when no row has the key, and tap then finds no view holder.
     */
    private fun TradingActivity.offeredRow(key: String): Int =
        (rows(R.id.indicatorsRecycler).adapter as IndicatorAdapter).items.indexOfFirst { (it as? IndicatorVO)?.key == key }

    @Test
    fun sheetListsTheIndicatorsAndOpensTheSettingsOfTheOneTapped() {
        // Called before the screen is set up, so that the tagged indicator button can be found and
        // clicked.
        composeOnThisTestsChoreographer()
        val activity = tradingScreen().setup().get()
        val graph = TradingGraph.get(activity)
        // Starts the asset with no indicator on the chart; the later row counts of 1 and then 0
        // rest on this.
        graph.indicatorsManager.resetAsset("EURUSD", TimeFrame.ONE_MINUTE)
        val rsi = IndicatorId.RELATIVE_STRENGTH_INDEX.key

        // The chart settings panel's indicator button opens the sheet.
        awaitUntil { runCatching { activity.tagged("IndicatorButton") }.isSuccess }
        activity.click("IndicatorButton")
        awaitUntil { activity.fragment("indicators_fragment")?.view != null }
        // One row per available indicator: the sheet opens on the offered list while nothing is on
        // the chart.
        assertEquals(graph.availableIndicators.getAvailableIndicators().size, activity.rows(R.id.indicatorsRecycler).adapter!!.itemCount)
        activity.rows(R.id.indicatorsRecycler).tap(activity.offeredRow(rsi))
        assertNotNull(activity.fragment("indicator_settings_fragment"))

        // Added through the manager, not the settings sheet, which is then dismissed without
        // applying.
        graph.indicatorsManager.addIndicator(
            IndicatorId.RELATIVE_STRENGTH_INDEX, RsiSettings(14, Color.RED, 70, 30, true, PriceSource.CLOSE, MovingAverageType.SMA),
        )
        graph.sheetController.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is built anew, so it now opens on the active tab, whose single row is the RSI
        // just added.
        graph.sheetController.replaceScreen(IndicatorsFragmentTab())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.rows(R.id.indicatorsRecycler).adapter!!.itemCount)
        // Group 0 is the offered tab; group 1 is the chart's tab.
        activity.rows(R.id.indicatorsGroupRecycler).tap(0)
        activity.rows(R.id.indicatorsRecycler).tap(activity.offeredRow(rsi))
        assertEquals("This indicator is already on the chart", ShadowToast.getTextOfLatestToast())
        assertNull(activity.fragment("indicator_settings_fragment"))

        activity.rows(R.id.indicatorsGroupRecycler).tap(1)
        // The count is checked right after the click, with no idle, so the removal takes effect at
        // once.
        activity.rows(R.id.indicatorsRecycler).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.removeButton)!!.performClick()
        assertEquals(0, graph.indicatorsManager.getIndicatorCount())
        assertEquals(0, activity.rows(R.id.indicatorsRecycler).adapter!!.itemCount)
    }

    @Test
    fun scalpProShowsAUserBelowVipTheVipPaywall() {
        val backend = BackendStandIn().start()
        try {
            signInOnBackend(backend, "free@example.com")
            // The status is loaded before the screen starts, so the presenter sees the user as
            // below VIP.
            withMainLooper { appGraph().statusStore.ensureStatusLoaded() }
            val activity = tradingScreen().setup().get()
            val graph = TradingGraph.get(activity)
            graph.indicatorsManager.resetAsset("EURUSD", TimeFrame.ONE_MINUTE)

            graph.indicatorsPresenter().onIndicatorSelected(IndicatorId.SCALP_PRO.key)
            awaitUntil { activity.fragment("vip_paywall_fragment") != null }
            assertEquals("indicators", (activity.fragment("vip_paywall_fragment") as VipPaywallFragment).paywallArgs.source)
            assertNull(activity.fragment("indicator_settings_fragment"))
        } finally {
            backend.shutdown()
        }
    }
}
