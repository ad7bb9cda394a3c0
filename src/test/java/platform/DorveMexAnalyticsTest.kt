/*
 * Registers a tracker with AnalyticsRegistry that keeps only each event's "reason" parameter. It
 * then makes three trackUnavailableScreenShown calls on DorveMexAnalytics for one fixed asset. The
 * three OptionTradingState values differ in account type and option type, and the recorded reasons
 * are compared in call order. DorveMexAnalytics gets its event sender and account manager from
 * AppComponent and AccountGraph.
 */
package platform

import app.account.di.AccountGraph
import app.expiration.OptionType
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import com.lorremex.trading.common.analitycs.DorveMexAnalytics
import com.lorremex.trading.data.types.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent
import trading.state.OptionTradingState

/**
 * The reason sent when the trading signals are unavailable: free and blitz options get fixed
 * codes, any other state reports its account type.
 */
@RunWith(RobolectricTestRunner::class)
class DorveMexAnalyticsTest {

    private class RecordingTracker : AnalyticsTracker {
        val reasons = mutableListOf<Any?>()
        override fun assetName(eventNameParts: List<String>, isFirst: Boolean) = eventNameParts.joinToString(".")
        /**
         * Any event that reaches this tracker adds an entry, null when it carries no reason. The
         * exact three-item assertion therefore also shows that no other event was tracked.
         */
        override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) { reasons += eventParameters["reason"] }
        override fun trackProperty(name: String, value: Any) = Unit
        override fun trackPropertyValues(name: String, values: List<Any>) = Unit
        override fun setUserId2(id: String?) = Unit
        override suspend fun flush() = Unit
    }

    /**
     * One EUR/USD binary asset is shared by all three states, so only the account type and option
     * type change between calls.
     */
    private val asset = BinAsset(
        id = 1, name = "EUR/USD", ric = "EURUSD", isActive = true, type = 1,
        icon = Asset.Icon(null), schedule = emptyMap(), accountTypeSet = setOf("demo", "real"),
        status = Status("standard", 0),
        enabledTradingTypes = setOf("bin"), paymentRateBlitz = 70, personalPaymentRate = null,
        paymentRatesTurbo = mapOf("demo" to 82), paymentRatesStandard = mapOf("demo" to 75),
    )

    @Test
    fun unavailableScreenReasonFollowsTheTradingState() {
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)
        val analytics = DorveMexAnalytics(AppComponent.getInstance().eventSender, AccountGraph.get().accountManager)

        analytics.trackUnavailableScreenShown(OptionTradingState(asset, "demo", OptionType.FREE))
        analytics.trackUnavailableScreenShown(OptionTradingState(asset, "demo", OptionType.BLITZ))
        // A TURBO option on the "real" account is neither free nor blitz, so its reason is the
        // account type itself.
        analytics.trackUnavailableScreenShown(OptionTradingState(asset, "real", OptionType.TURBO))

        assertEquals(listOf("rft", "5st", "real"), tracker.reasons)
    }
}
