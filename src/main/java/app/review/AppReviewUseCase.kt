/*
 * Chooses between the Play in-app review flow and the store listing. promptReview compares the
 * stored timestamp against a 30-day cooldown. Inside the cooldown it opens the store page.
 * Otherwise it records the current time and starts an asynchronous chain: requestReviewFlow, then
 * launchReviewFlow on success, then an analytics event. A failed request is reported to
 * diagnostics.
 */
package app.review

import android.app.Activity
import app.channel.openUrl
import app.channel.openUrlDirectly
import diagnostics.Diagnostics
import app.logo.SystemClock2
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.lorremex.trading.common.analitycs.AppAnalytics
import java.util.concurrent.TimeUnit

class AppReviewUseCase(
    private val appAnalytics: AppAnalytics,
    private val reviewManager: ReviewManager,
    private val appReviewAvailabilityConfig: AppReviewAvailabilityConfig,
    private val appReviewPrefs: AppReviewPrefs,
    private val systemTimeProvider: SystemClock2
) {
    companion object {
        private val reviewCooldownMillis = TimeUnit.DAYS.toMillis(30)
    }

    val isAvailable: Boolean
        get() = appReviewAvailabilityConfig.isAvailable

    fun promptReview(activity: Activity) {
        if (shouldRequestReview()) {
            // The timestamp is written before the asynchronous request, so a request that later
            // fails still starts a new cooldown.
            appReviewPrefs.lastInAppReviewTimestamp = systemTimeProvider.now()
            requestReview(activity)
        } else {
            openStorePage(activity)
        }
    }

    private fun requestReview(activity: Activity) {
        reviewManager.requestReviewFlow().apply {
            addOnCompleteListener { onReviewInfoReceived(activity, it) }
        }
    }

    private fun shouldRequestReview(): Boolean {
        val lastReviewTime = appReviewPrefs.lastInAppReviewTimestamp
        // Strict comparison: with the last request at day 0 and now at exactly day 30, the result
        // is false and the store page opens; one millisecond later it is true.
        return lastReviewTime == null || systemTimeProvider.now() > lastReviewTime + reviewCooldownMillis
    }

    private fun openStorePage(activity: Activity) {
        // Falls back to the web store page if opening the market link fails.
        try {
            // The market scheme opens the store app directly; if that throws, the https listing
            // opens instead.
            activity.openUrlDirectly("market://details?id=com.example.app")
        } catch (ex: Throwable) {
            activity.openUrl("https://play.google.com/store/apps/details?id=com.example.app")
        }
    }

    private fun onReviewInfoReceived(activity: Activity, task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(activity, task.result)
                .addOnCompleteListener { onReviewLaunched(it) }
        } else {

            // A failed task with a null exception is not recorded at all.
            task.exception?.let {
                val error = ReviewFlowException(it)
                Diagnostics.record(error)
            }

        }
    }

    private fun onReviewLaunched(task: Task<Void>) {

        // The event is tracked whenever the launch task completes, without checking whether it
        // succeeded.
        appAnalytics.trackInAppReviewCompleted()

    }

    private class ReviewFlowException(reviewException: Exception) : Error(reviewException)

}
