/*
 * Stores version info for the app's channel and refreshes the application updater from it. It then
 * sets a binary asset and the platform currency, opens the trading screen and waits for the popup
 * list's single row. The final check reads the first popup on the stack and expects the soft
 * update type.
 */
package ui

import content.tradingScreen
import androidx.recyclerview.widget.RecyclerView
import trading.withPlatformCurrency
import androidx.test.core.app.ApplicationProvider
import app.channel.ChannelNameProvider
import app.common2.NotificationType
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import app.updater.UpdatePreferences
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Status
import content.awaitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The soft update banner: when the update check finds a newer version that the app does not
 * require, the trading screen's popup stack shows the banner.
 */
@RunWith(RobolectricTestRunner::class)
class SoftUpdateBannerTest {

    @Test
    fun aNewerOptionalVersionShowsTheSoftUpdateBanner() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Today's version info, as the update check keeps it: a newer build, none required.
        val channel = ChannelNameProvider.getChannel(app)
        // Keyed by the channel the app reports for itself, so the updater reads this bundle for
        // the running build.
        UpdatePreferences().saveVersionInfo("""{"bundles":{"$channel":{"build":99999999,"min_build":0,"target":"market","market":"https://example.com"}}}""")
        // refresh is awaited with runBlocking, so the updater has read the version info before the
        // screen opens.
        runBlocking { AppComponent.getInstance().startGraph.applicationUpdater.refresh() }
        // A current asset is set before the screen opens.
        TradingGraph.get(app).assetSelectionManager.onChangeAsset(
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
        // Waits until exactly one row shows.
        awaitUntil { list.childCount == 1 }
        // Checks the stack's first entry rather than the row's view, so the assertion names the
        // popup type directly.
        assertEquals(NotificationType.SOFT_UPDATE, UiGraph.get(app).popupManager.getPopup(0)!!.popupType)
    }
}
