/*
 * Opens the trading screen and routes to the lootboxes screen. It then puts the lootbox info
 * screen into the events sheet controller and dismisses it. The main looper is idled after each
 * step so the fragment transactions have run before the checks.
 */
package ui

import content.tradingScreen
import DalveRia.findNavigationBottomSheet
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.events.di.EventsGraph
import app.text.fromString
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.marathon.lootboxes.info.MarathonLootboxInfoScreen
import com.lorremex.trading.modules.marathon.lootboxes.main.MarathonLootboxesScreen
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * A sheet opens in its own bottom sheet over the screen that opened it (the lootbox's prizes over
 * the lootboxes screen), and closing it returns to that screen.
 */
@RunWith(RobolectricTestRunner::class)
class SheetOverScreenTest {

    @Test
    fun closingTheSheetLeavesTheScreenUnderIt() {
        // Only makes sure the application is created; the result is unused.
        ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = tradingScreen().setup().get()
        // Opened through the app-wide router, and later found in the activity's own fragment
        // manager rather than in the sheet.
        AppComponent.getInstance().navigationRouter.openScreen(MarathonLootboxesScreen("event", "stage", 0))
        idle()

        EventsGraph.get().sheetController.replaceScreen(MarathonLootboxInfoScreen(listOf("50 points".fromString())))
        idle()
        // The info screen is looked up among the bottom sheet's child fragments.
        assertNotNull(activity.findNavigationBottomSheet()?.childFragmentManager?.findFragmentByTag("marathon_lootbox_info_fragment"))

        EventsGraph.get().sheetController.dismiss()
        idle()
        // After dismiss, no navigation bottom sheet is found.
        assertNull(activity.findNavigationBottomSheet())
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("marathon_lootboxes_fragment"))
    }

    /**
     * Runs every task queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
