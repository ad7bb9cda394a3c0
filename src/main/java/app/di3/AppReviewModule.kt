/*
 * Supplies the app-review objects to the Metro dependency graph. A Play Core ReviewManager and an
 * availability config are both built from the Context. The use case combines them with analytics,
 * prefs and a clock, and the trigger pairs the use case with the resumed-activity provider.
 */
package app.di3

import android.content.Context
import activities.ResumedActivityProvider
import app.logo.SystemClock2
import app.review.AppReviewAvailabilityConfig
import app.review.AppReviewPrefs
import app.review.AppReviewTrigger
import app.review.AppReviewUseCase
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.lorremex.trading.common.analitycs.AppAnalytics
import dev.zacsweers.metro.Provides

object AppReviewModule {

    @Provides
    fun provideAppReviewUseCase(
        appAnalytics: AppAnalytics,
        reviewManager: ReviewManager,
        appReviewAvailabilityConfig: AppReviewAvailabilityConfig,
        appReviewPrefs: AppReviewPrefs,
        systemTimeProvider: SystemClock2,
    ): AppReviewUseCase {
        // Arguments are passed positionally, so their order must match the AppReviewUseCase
        // constructor's parameter order.
        return AppReviewUseCase(
            appAnalytics,
            reviewManager,
            appReviewAvailabilityConfig,
            appReviewPrefs,
            systemTimeProvider,
        )
    }

    @Provides
    fun provideReviewManager(
        context: Context,
    ): ReviewManager {
        // ReviewManagerFactory builds the Play In-App Review client from this Context.
        return ReviewManagerFactory.create(context)
    }

    /**
     * Metro binds by return type, so this provider supplies AppReviewTrigger whatever the function
     * is called.
     */
    @Provides
    fun provideReviewRequester(
        appReviewUseCase: AppReviewUseCase,
        resumedActivityProvider: ResumedActivityProvider,
    ): AppReviewTrigger {
        return AppReviewTrigger(
            appReviewUseCase,
            resumedActivityProvider,
        )
    }

    @Provides
    fun provideAvailabilityConfig(
        context: Context,
    ): AppReviewAvailabilityConfig {
        return AppReviewAvailabilityConfig(context)
    }
}
