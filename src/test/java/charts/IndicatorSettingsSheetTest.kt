package charts

import content.tapWhereDrawn
import content.tradingScreen
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.candles.TimeFrame
import app.indicators.settings.RsiSettings
import app.indicators2.IndicatorId
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.charts.indicators.settings.IndicatorDefaults
import com.lorremex.trading.modules.trading.charts.indicators.settings.IndicatorSettingsScreen
import com.lorremex.trading.views.components.buttons.ShadingButtonsView
import com.lorremex.trading.views.components.digit.field.DigitField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The indicator settings sheet on the trading screen: for a new indicator it shows the defaults
 * and its apply button adds the indicator to the chart with the settings as edited; for an
 * indicator on the chart it shows the stored settings and apply changes them. The sheet closes;
 * opening it clears the indicator's "new" badge.
 */
@RunWith(RobolectricTestRunner::class)
class IndicatorSettingsSheetTest {

    private val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
    private val activity = tradingScreen().setup().get()

    private fun sheet(): View? = activity.supportFragmentManager.findFragmentByTag("indicator_settings_fragment")?.view

    private fun editPeriodAndApply(expected: Int, period: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val field = sheet()!!.findViewById<DigitField>(R.id.settingPeriod)!!
        assertEquals(expected, field.getValue().toInt())
        field.setValue(period)
        sheet()!!.findViewById<ShadingButtonsView>(R.id.shadingButtonsView)!!.primaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet())
    }

    private fun rsiPeriod(id: Int) =
        (graph.indicatorsManager.createSettings(IndicatorId.RELATIVE_STRENGTH_INDEX, id) as RsiSettings).period

    @Test
    fun newIndicatorIsAddedWithTheEditedSettingsAndThenChanged() {
        graph.indicatorsManager.resetAsset("EURUSD", TimeFrame.ONE_MINUTE)
        graph.indicatorBadges.setVisible(IndicatorId.RELATIVE_STRENGTH_INDEX, true)

        graph.sheetController.replaceScreen(IndicatorSettingsScreen(IndicatorId.RELATIVE_STRENGTH_INDEX.key, null))
        editPeriodAndApply(expected = 14, period = 21)
        assertFalse(graph.indicatorBadges.isVisible(IndicatorId.RELATIVE_STRENGTH_INDEX))

        val (id, config) = graph.indicatorConfigController.getAvailableConfigs().entries.single()
        assertTrue(config.isVisible)
        assertEquals(21, rsiPeriod(id))
        assertEquals(1, graph.indicatorsManager.getIndicatorCount())

        graph.indicatorSettingsController.openSettings(id)
        editPeriodAndApply(expected = 21, period = 30)

        assertEquals(30, rsiPeriod(id))
        assertEquals(1, graph.indicatorsManager.getIndicatorCount())

        // The period's plus and the apply button, tapped where they stand on the sheet.
        graph.indicatorSettingsController.openSettings(id)
        shadowOf(Looper.getMainLooper()).idle()
        tapWhereDrawn(sheet()!!.findViewById<DigitField>(R.id.settingPeriod)!!.findViewById<View>(R.id.incrementButton)!!)
        shadowOf(Looper.getMainLooper()).idle()
        tapWhereDrawn(sheet()!!.findViewById<ShadingButtonsView>(R.id.shadingButtonsView)!!.primaryButton)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet())
        assertEquals(31, rsiPeriod(id))
    }

    /** Each sheet shows its indicator's defaults and hands them back unchanged, through its VO and the mapper. */
    @Test
    fun everySheetAddsItsIndicatorWithTheDefaults() {
        graph.indicatorsManager.resetAsset("EURUSD", TimeFrame.ONE_MINUTE)
        val defaults = IndicatorDefaults(activity)
        for (type in graph.availableIndicators.getAvailableIndicators()) {
            graph.sheetController.replaceScreen(IndicatorSettingsScreen(type.key, null))
            shadowOf(Looper.getMainLooper()).idle()
            sheet()!!.findViewById<ShadingButtonsView>(R.id.shadingButtonsView)!!.primaryButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val id = graph.indicatorConfigController.getAvailableConfigs().filterValues { it.key == type.key }.keys.single()
            assertEquals(type.name, defaults.settingsFor(type), graph.indicatorsManager.createSettings(type, id))
        }
    }
}
