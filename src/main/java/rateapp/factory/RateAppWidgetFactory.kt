/*
 * Supplies the rate-app widget's mapper, repository and interactor to the Metro dependency graph.
 * The repository is built from an injected RateAppPrefs. The interactor takes that repository
 * along with time, review, traffic, payment and reviewer-mode dependencies, so the graph has to
 * resolve the repository before it can build the interactor.
 */
package rateapp.factory

import dev.zacsweers.metro.Provides
import app.install.ConversionFilter
import app.logo.ServerTimeProvider
import app.payments.config.PaymentAvailability
import ratereview.RateAppPrefs
import app.ratereview.RateAppWidgetInteractor
import app.ratereview.RateAppWidgetRepository
import evvofen.RateAppWidgetUiMapper
import app.review.AppReviewUseCase
import reviewer.ReviewerModeDomain

object RateAppWidgetFactory {
    @Provides
    fun createDefaults(): RateAppWidgetUiMapper {
        return RateAppWidgetUiMapper()
    }

    @Provides
    fun createRepository(rateAppPrefs: RateAppPrefs): RateAppWidgetRepository {
        return RateAppWidgetRepository(rateAppPrefs)
    }

    /**
     * Arguments are passed by position, so their order must match the order of the
     * RateAppWidgetInteractor constructor's parameters.
     */
    @Provides
    fun createInteractor(
        systemTimeProvider: ServerTimeProvider,
        appReviewUseCase: AppReviewUseCase,
        trafficTypeUseCase: ConversionFilter,
        paymentsAvailabilityUseCase: PaymentAvailability,
        reviewerModeAvailabilityUseCase: ReviewerModeDomain,
        rateAppWidgetRepository: RateAppWidgetRepository
    ): RateAppWidgetInteractor {
        return RateAppWidgetInteractor(
            systemTimeProvider,
            appReviewUseCase,
            trafficTypeUseCase,
            paymentsAvailabilityUseCase,
            reviewerModeAvailabilityUseCase,
            rateAppWidgetRepository
        )
    }
}
