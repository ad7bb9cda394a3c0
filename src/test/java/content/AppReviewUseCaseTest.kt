/*
 * Builds AppReviewUseCase by hand and watches its effects. It takes the real analytics instance
 * from the app graph, a review manager, an availability config, preferences and a clock. A tracker
 * registered in AnalyticsRegistry captures event names, the preferences hold the last in-app
 * review time, and the shadowed activity records any intent it starts. The first test idles the
 * main looper between prompts, so the review task's listeners run and store the timestamp that
 * makes the second prompt fall back to the store page. The second test feeds in a failing review
 * request and checks that it only reaches the log.
 */
package content

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.logo.SystemClock2
import app.review.AppReviewAvailabilityConfig
import app.review.AppReviewPrefs
import app.review.AppReviewUseCase
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import android.os.Looper

/**
 * Rate the app, reporting to the app's analytics: the first prompt runs the in-app review flow and
 * stores its time; a second prompt inside the 30-day cooldown opens the store page instead.
 */
@RunWith(RobolectricTestRunner::class)
class AppReviewUseCaseTest {

    /**
     * Keeps only event names; every other tracker call is ignored.
     */
    private class RecordingTracker : AnalyticsTracker {
        val events = mutableListOf<String>()
        /**
         * Joins the name parts with dots, so ["a", "b"] gives "a.b".
         */
        override fun assetName(eventNameParts: List<String>, isFirst: Boolean) = eventNameParts.joinToString(".")
        override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) { events += eventName }
        override fun trackProperty(name: String, value: Any) = Unit
        override fun trackPropertyValues(name: String, values: List<Any>) = Unit
        override fun setUserId2(id: String?) = Unit
        override suspend fun flush() = Unit
    }

    @Test
    fun firstPromptRunsReviewFlowThenCooldownOpensStorePage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val analytics = appGraph().appAnalytics
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)
        // Starts from no recorded in-app review.
        val prefs = AppReviewPrefs().apply { lastInAppReviewTimestamp = null }
        val clock = SystemClock2()
        val useCase = AppReviewUseCase(
            analytics, FakeReviewManager(context), AppReviewAvailabilityConfig(context), prefs, clock,
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Taken before the prompt, so the stored time can be checked as no earlier than this.
        val before = clock.now()
        useCase.promptReview(activity)
        // The review tasks complete through listeners on the main looper, so the looper has to be
        // idled before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(prefs.lastInAppReviewTimestamp!! >= before)
        assertTrue(tracker.events.any { it.contains("in_app_review") })
        assertNull(shadowOf(activity).nextStartedActivity)

        // No idle follows this call, so the store intent must already be started when the call
        // returns.
        useCase.promptReview(activity)

        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=com.example.app", store.dataString)
    }

    @Test
    fun aFailedReviewRequestIsOnlyRecorded() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val failure = IllegalStateException("review unavailable")
        val reviewManager = object : ReviewManager {
            // Tasks.forException gives a task that has already failed, so the request fails as
            // soon as a listener is attached.
            override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forException(failure)
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> = Tasks.forResult(null)
        }
        val prefs = AppReviewPrefs().apply { lastInAppReviewTimestamp = null }
        val useCase = AppReviewUseCase(
            appGraph().appAnalytics, reviewManager, AppReviewAvailabilityConfig(context), prefs, SystemClock2(),
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        useCase.promptReview(activity)
        shadowOf(Looper.getMainLooper()).idle()

        // The logged throwable wraps the original failure, which is matched by identity on its
        // cause.
        assertTrue(ShadowLog.getLogsForTag("Diagnostics").any { it.throwable?.cause === failure })
        // A failed request starts no store page either.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
