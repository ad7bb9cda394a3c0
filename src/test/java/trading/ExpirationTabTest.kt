package trading

import content.tradingScreen
import ui.sheetView
import ui.sheetFragment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import android.view.View.MeasureSpec
import app.expiration.OptionType
import app.trading.ExpirationTab
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The expiration sheet of the trading screen: the trade panel opens it through the SheetController,
 * it lists the turbo and binary expirations offered now, and a tap selects one for the next deal
 * and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ExpirationTabTest {

    @Test
    fun expirationSheetListsExpirationsAndSelectsTheTappedOne() {
        // Server clock five seconds into a minute, so no expiration mark passes during the test.
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        graph.serverTimeProvider.updateServerTime(System.currentTimeMillis() / 60_000 * 60_000 + 5_000)

        val activity = tradingScreen().setup().get()
        graph.sheetController.replaceScreen(ExpirationTab())
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.sheetFragment(ExpirationTab().tag))

        val turbo = activity.sheetView<RecyclerView>(R.id.expiration_turbo_list)!!
        val bin = activity.sheetView<RecyclerView>(R.id.expiration_bin_list)!!
        assertEquals(5, turbo.adapter!!.itemCount)
        assertEquals(5, bin.adapter!!.itemCount)

        val second = graph.expirationsStore.currentState().turboExpirationSelectorItems[1]
        turbo.measure(MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY))
        turbo.layout(0, 0, 2000, 200)
        turbo.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val current = graph.expirationsManager.currentExpiration
        assertEquals(OptionType.TURBO, current.type)
        assertEquals(second.data, current)
        assertTrue(graph.expirationsStore.currentState().turboExpirationSelectorItems[1].isSelected)
        assertEquals(null, activity.sheetFragment(ExpirationTab().tag))
    }
}
