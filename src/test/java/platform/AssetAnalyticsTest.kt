package platform

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.common.DeviceInfo
import app.status.StatusStore2
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AnalyticsPreferences
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import com.lorremex.trading.common.analitycs.AssetAnalytics
import com.lorremex.trading.common.analitycs.CommonEventParams
import com.lorremex.trading.common.analitycs.EventTracker
import com.lorremex.trading.common.analitycs.PushPermissionAnalyticsProvider
import com.lorremex.trading.common.analitycs.UserStatusName
import com.lorremex.trading.data.types.status.UserStatus
import locale.LocaleUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val context = ApplicationProvider.getApplicationContext<Context>()
        val sender = AnalyticsEventSender(
            EventTracker(AnalyticsPreferences()),
            CommonEventParams(
                DeviceInfo(context, object : LocaleUseCase { override val language = "en" }),
                UserStatusName(object : StatusStore2 { override fun getUserStatus() = UserStatus("vip") }),
                PushPermissionAnalyticsProvider(context),
            ),
        )
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)

        AssetAnalytics(sender).logSelectAsset("EUR/USD", 99)

        val (name, params) = tracker.events.single()
        assertEquals("trading_ui.select_asset", name)
        assertEquals("EUR/USD", params["asset_name"])
        // The unknown index gives a null "from", which is left out rather than sent.
        assertFalse(params.containsKey("from"))
        assertEquals("vip", params["user_status"])
        assertEquals("en", params["locale"])
        assertEquals("android-native", params["os_name"])
    }
}
