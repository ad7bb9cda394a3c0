/*
 * Registers a recording tracker with the analytics registry, calls app analytics methods from the
 * app component and checks the event names and parameters the tracker receives, in call order. The
 * tracker's assetName joins the name parts with dots and adds "_first" when the event is flagged
 * as the first send, so that flag shows in the recorded names. The tests run under the "pt"
 * qualifier; only the first test detects the locale, which then appears as "br" in the article
 * event.
 */
package platform

import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quadenex.AppComponent

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "pt")
class AppAnalyticsTest {

    /**
     * Keeps each tracked event's name and parameters; the property, user-id and flush calls do
     * nothing.
     */
    private class RecordingTracker : AnalyticsTracker {
        val events = mutableListOf<Pair<String, Map<String, Any?>>>()
        override fun assetName(eventNameParts: List<String>, isFirst: Boolean) =
            eventNameParts.joinToString(".") + if (isFirst) "_first" else ""
        override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) { events += eventName to eventParameters }
        override fun trackProperty(name: String, value: Any) = Unit
        override fun trackPropertyValues(name: String, values: List<Any>) = Unit
        override fun setUserId2(id: String?) = Unit
        override suspend fun flush() = Unit
    }

    @Test
    fun silentPushWithoutCampaignAndArticleOpenReachTheTrackers() {
        val analytics = AppComponent.getInstance().appAnalytics
        // The start's locale step picks the app's locale: Portuguese is "br" in the list of languages.
        runBlocking { AppComponent.getInstance().startGraph.localeUseCases.detectLocale() }
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)

        analytics.trackSilentPushReceived(null)
        analytics.trackEducationArticleOpened(7)

        // Index 0 is the push and index 1 the article, the order of the two calls above.
        val (pushName, pushParams) = tracker.events[0]
        assertEquals("silent_push.received", pushName)
        // A null campaign is sent as "undefined" rather than left out.
        assertEquals("undefined", pushParams["campaign_id"])
        val (articleName, articleParams) = tracker.events[1]
        assertEquals("education.article_opened", articleName)
        assertEquals(7, articleParams["article_id"])
        assertEquals("br", articleParams["locale"])
    }

    @Test
    fun aTrackedEventIsReportedAsFirstOnlyOnItsFirstSend() {
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)

        AppComponent.getInstance().appAnalytics.trackSignUp("email")
        AppComponent.getInstance().appAnalytics.trackSignUp("email")

        // Only the first of two identical sign-ups is flagged as first; the second carries the
        // plain name.
        assertEquals(listOf("app.sign_up_complete_first", "app.sign_up_complete"), tracker.events.map { it.first })
    }

    @Test
    fun theLaunchAfterInstallIsReportedOnce() {
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)

        AppComponent.getInstance().appAnalytics.trackAppLaunch()
        AppComponent.getInstance().appAnalytics.trackAppLaunch()

        // Two launches give a single event: the launch after install is sent only once.
        assertEquals(listOf("app.launch_after_install_first"), tracker.events.map { it.first })
    }
}
