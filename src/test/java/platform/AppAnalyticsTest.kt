package platform

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.common.DeviceInfo
import app.connection.state.RequestLogTracker
import app.logo.ServerTimeProvider
import app.logo.SystemClock2
import app.status.StatusStore2
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AnalyticsPreferences
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.AppLoadingErrorReporter
import com.lorremex.trading.common.analitycs.CommonEventParams
import com.lorremex.trading.common.analitycs.EventTracker
import com.lorremex.trading.common.analitycs.PushPermissionAnalyticsProvider
import com.lorremex.trading.common.analitycs.TransactionEventParamsMapper
import com.lorremex.trading.common.analitycs.UserStatusName
import locale.LocaleUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppAnalyticsTest {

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
    fun silentPushWithoutCampaignAndArticleOpenReachTheTrackers() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val locale = object : LocaleUseCase { override val language = "pt" }
        val noStatus = object : StatusStore2 { override fun getUserStatus() = null }
        val push = PushPermissionAnalyticsProvider(context)
        val sender = AnalyticsEventSender(
            EventTracker(AnalyticsPreferences()),
            CommonEventParams(DeviceInfo(context, locale), UserStatusName(noStatus), push),
        )
        val analytics = AppAnalytics(
            context, sender, AnalyticsPreferences(), locale,
            TransactionEventParamsMapper(ServerTimeProvider(), noStatus),
            AppLoadingErrorReporter(RequestLogTracker(SystemClock2())),
            push,
        )
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)

        analytics.trackSilentPushReceived(null)
        analytics.trackEducationArticleOpened(7)

        val (pushName, pushParams) = tracker.events[0]
        assertEquals("silent_push.received", pushName)
        assertEquals("undefined", pushParams["campaign_id"])
        val (articleName, articleParams) = tracker.events[1]
        assertEquals("education.article_opened", articleName)
        assertEquals(7, articleParams["article_id"])
        assertEquals("pt", articleParams["locale"])
    }
}
