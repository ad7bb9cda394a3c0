/*
 * Drives the soft update flow from the trading screen's banner to the store. It saves update info
 * that offers a newer build and refreshes the updater. It selects an active asset and loads the
 * platform currency, all before the trading screen is built. It then taps the list's only row and
 * searches the whole fragment tree for a SoftUpdateFragment whose view exists. Last, it taps the
 * update button and checks the started intent against the store URL built from the package name.
 */
package trading

import content.tradingScreen
import android.content.Intent
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.channel.ChannelNameProvider
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.di.TradingGraph
import app.updater.UpdatePreferences
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Status
import com.lorremex.trading.modules.trading.update.SoftUpdateFragment
import content.awaitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.google.android.material.transition.MaterialSharedAxis
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The soft update screen: a tap on the trading screen's soft update banner opens it, with the app's
 * logo, and its button takes the user to the app's page in the store.
 */
@RunWith(RobolectricTestRunner::class)
class SoftUpdateTest {

    @Test
    fun updateButtonOpensTheAppsStorePage() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        // A newer build, none required: the update check's banner.
        UpdatePreferences().saveVersionInfo("""{"bundles":{"${ChannelNameProvider.getChannel(context)}":{"build":99999999,"min_build":0,"target":"market","market":"https://example.com"}}}""")
        // refresh is a suspend call, so runBlocking holds the test until the updater has read the
        // saved info, before the screen opens.
        runBlocking { AppComponent.getInstance().startGraph.applicationUpdater.refresh() }
        // As withPlatformCurrency's doc says, the trade panel reads the chosen asset's amounts in
        // the platform currency, so both the asset and the currency are in place before the
        // activity is set up.
        TradingGraph.get(context).assetSelectionManager.onChangeAsset(
            BinAsset(
                id = 1, name = "EUR/USD", ric = "EURUSD", isActive = true, type = 1, icon = Asset.Icon(null),
                schedule = emptyMap(), accountTypeSet = setOf("demo", "real"), status = Status("standard", 0),
                enabledTradingTypes = setOf("bin"), paymentRateBlitz = 70, personalPaymentRate = null,
                paymentRatesTurbo = mapOf("demo" to 80, "real" to 80), paymentRatesStandard = mapOf("demo" to 80, "real" to 80),
            )
        )
        withPlatformCurrency()
        val activity = tradingScreen().setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // awaitUntil polls until the recycler shows exactly one child, the banner row that the
        // next tap targets.
        awaitUntil { list.childCount == 1 }

        list.getChildAt(0).performClick()
        // This recursive local helper returns a fragment followed by all of its nested child
        // fragments, depth first. The search below then finds the update fragment whether the
        // activity hosts it directly or it sits inside another fragment.
        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        // Only an instance whose view exists counts, because requireView on the next lines throws
        // for a fragment without one.
        fun shown() = activity.supportFragmentManager.fragments.flatMap { it.all() }.firstOrNull { it is SoftUpdateFragment && it.view != null }
        awaitUntil { shown() != null }
        val view = shown()!!.requireView()
        assertTrue(shown()!!.enterTransition is MaterialSharedAxis)
        assertNotNull(view.findViewById<ImageView>(R.id.updateLogo)!!.drawable)

        view.findViewById<android.view.View>(R.id.updateButton)!!.performClick()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The expected URI is built from context.packageName, so the check holds for whatever
        // application id the build uses.
        assertEquals("https://play.google.com/store/apps/details?id=${context.packageName}", started.dataString)
    }
}
