package trading

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.expiration.OptionType
import app.logo.ServerTimeProvider
import app.trading.ExpirationTab
import app.trading.di.TradingGraph
import androidx.test.core.app.ApplicationProvider
import com.lorremex.trading.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The expiration tab of the trading screen: it lists the turbo and binary expirations offered now
 * and a tap selects one for the next deal.
 */
@RunWith(RobolectricTestRunner::class)
class ExpirationTabTest {

    @Test
    fun expirationTabListsExpirationsAndSelectsTheTappedOne() {
        // Server clock five seconds into a minute, so no expiration mark passes during the test.
        val serverTime = ServerTimeProvider().apply {
            updateServerTime(System.currentTimeMillis() / 60_000 * 60_000 + 5_000)
        }
        val graph = TradingGraph(ApplicationProvider.getApplicationContext(), serverTimeProvider = serverTime)
        TradingGraph.set(graph)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val screen = ExpirationTab()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, screen.createFragment(), screen.tag)
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val turbo = activity.findViewById<RecyclerView>(R.id.expiration_turbo_list)!!
        val bin = activity.findViewById<RecyclerView>(R.id.expiration_bin_list)!!
        assertEquals(5, turbo.adapter!!.itemCount)
        assertEquals(5, bin.adapter!!.itemCount)

        val second = graph.expirationsStore.currentState().turboExpirationSelectorItems[1]
        val exactly = android.view.View.MeasureSpec.EXACTLY
        turbo.measure(android.view.View.MeasureSpec.makeMeasureSpec(2000, exactly), android.view.View.MeasureSpec.makeMeasureSpec(200, exactly))
        turbo.layout(0, 0, 2000, 200)
        turbo.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val current = graph.expirationsManager.currentExpiration
        assertEquals(OptionType.TURBO, current.type)
        assertEquals(second.data, current)
        assertTrue(graph.expirationsStore.currentState().turboExpirationSelectorItems[1].isSelected)
    }
}
