/*
 * Drives the trading screen under Robolectric from the indicators sheet to the
 * PrivoDorSettingsFragment and back, reading what the sheet offers from the adapter of the
 * indicators recycler. The single test depends on step order. The remote switch has to be
 * published and the sheet rebuilt before the key can appear. The settings sheet's primary button
 * has to be clicked and the main looper idled before the chart state is checked.
 */
package charts

import content.tradingScreen
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.candles.TimeFrame
import app.indicators2.IndicatorId
import app.indicators2.IndicatorVO
import app.trading.IndicatorsFragmentTab
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.modules.trading.charts.indicators.settings.PrivoDorSettingsFragment
import com.lorremex.trading.views.components.buttons.ShadingButtonsView
import content.awaitUntil
import content.publishRemoteConfig
import events.composeOnThisTestsChoreographer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.indicators.IndicatorAdapter
import ui.sheetFragment

/**
 * The social trading indicator: the indicators sheet offers it only while the remote config turns
 * it on; its settings sheet (no inputs) puts it on the chart, and the sheet offers it no more.
 */
@RunWith(RobolectricTestRunner::class)
class PrivoDorSettingsTest {

    /**
     * Rows that are not an IndicatorVO map to null rather than being dropped, so an index in this
     * list equals an adapter position, which the click on the social row relies on.
     */
    private fun TradingActivity.offeredKeys(): List<String?> =
        (sheetFragment("indicators_fragment")!!.requireView().findViewById<RecyclerView>(R.id.indicatorsRecycler)!!
            .adapter as IndicatorAdapter).items.map { (it as? IndicatorVO)?.key }

    @Test
    fun remoteSwitchOffersItAndItsSheetPutsItOnTheChart() {
        composeOnThisTestsChoreographer()
        val activity = tradingScreen().setup().get()
        val graph = TradingGraph.get(activity)
        graph.indicatorsManager.resetAsset("EURUSD", TimeFrame.ONE_MINUTE)
        val social = IndicatorId.SOCIAL_TRADING.key

        // tagged throws until the button exists, so a successful call is the sign that the button
        // is ready.
        awaitUntil { runCatching { activity.tagged("IndicatorButton") }.isSuccess }
        activity.click("IndicatorButton")
        awaitUntil { activity.sheetFragment("indicators_fragment")?.view != null }
        assertFalse(social in activity.offeredKeys())

        publishRemoteConfig(mapOf("social_trading_enabled" to "true"))
        graph.sheetController.replaceScreen(IndicatorsFragmentTab())
        // Reading the list can throw while the tab is being replaced, so a failure counts as not
        // yet offered.
        awaitUntil { runCatching { social in activity.offeredKeys() }.getOrDefault(false) }
        // Without a measure and layout the recycler binds no view holders, and
        // findViewHolderForAdapterPosition returns null; the 1000 by 5000 bounds let the rows be
        // laid out.
        val list = activity.sheetFragment("indicators_fragment")!!.requireView().findViewById<RecyclerView>(R.id.indicatorsRecycler)!!
            .apply { measure(0, 0); layout(0, 0, 1000, 5000) }
        list.findViewHolderForAdapterPosition(activity.offeredKeys().indexOf(social))!!.itemView.performClick()
        awaitUntil { activity.sheetFragment("indicator_settings_fragment")?.view != null }
        val sheet = activity.sheetFragment("indicator_settings_fragment")!!
        assertTrue(sheet is PrivoDorSettingsFragment)

        sheet.requireView().findViewById<ShadingButtonsView>(R.id.shadingButtonsView)!!.primaryButton.performClick()
        // Runs the main-thread work that the click posted before the sheet's closing and the
        // stored config are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.sheetFragment("indicator_settings_fragment"))
        // After the click the available configs hold the social key and nothing else.
        assertEquals(listOf(social), graph.indicatorConfigController.getAvailableConfigs().values.map { it.key })
        assertEquals(1, graph.indicatorsManager.getIndicatorCount())

        graph.sheetController.replaceScreen(IndicatorsFragmentTab())
        awaitUntil { activity.sheetFragment("indicators_fragment")?.view != null }
        // Once added, the indicator leaves the offered list even though the remote switch is still
        // on.
        assertFalse(social in activity.offeredKeys())
    }
}
