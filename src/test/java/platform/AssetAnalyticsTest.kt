package platform

import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import com.lorremex.trading.common.analitycs.AssetAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

@RunWith(RobolectricTestRunner::class)
class AssetAnalyticsTest {

    private class RecordingTracker : AnalyticsTracker {
        val events = mutableListOf<Pair<String, Map<String, Any?>>>()
        override fun assetName(eventNameParts: List<String>, isFirst: Boolean) = eventNameParts.joinToString(".")
        override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) { events += eventName to eventParameters }
        override fun trackProperty(name: String, value: Any) = Unit
        override fun trackPropertyValues(name: String, values: List<Any>) = Unit
        override fun setUserId2(id: String?) = Unit
        override suspend fun flush() = Unit
    }

    @Test
    fun selectedAssetReachesTheTrackersWithTheCommonParams() {
        // The app graph's event sender, with its device info, locale and user status store.
        val sender = AppComponent.getInstance().eventSender
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)

        AssetAnalytics(sender).logSelectAsset("EUR/USD", 99)

        val (name, params) = tracker.events.single()
        assertEquals("trading_ui.select_asset", name)
        assertEquals("EUR/USD", params["asset_name"])
        // The unknown index gives a null "from", which is left out rather than sent.
        assertFalse(params.containsKey("from"))
        // No status has been loaded for a signed-out user: the status is sent empty.
        assertEquals("", params["user_status"])
        assertEquals("en", params["locale"])
        assertEquals("android-native", params["os_name"])
    }
}
