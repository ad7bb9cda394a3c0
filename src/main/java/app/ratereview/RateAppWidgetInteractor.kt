/*
 * Decides whether the rate-app widget may be shown and when it may come back. The widget is
 * eligible only when six conditions all hold, read once by isRateAppWidgetAvailableNow or watched
 * continuously by observeRateAppWidgetAvailable. scheduleNextShow and onRatingSubmitted write the
 * next show time into the same repository that both checks read.
 */
package app.ratereview

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import app.install.ConversionFilter
import app.logo.ServerTimeProvider
import app.payments.config.PaymentAvailability
import app.review.AppReviewUseCase
import reviewer.ReviewerModeDomain
import java.util.concurrent.TimeUnit

class RateAppWidgetInteractor(
    private val systemTimeProvider: ServerTimeProvider,
    private val appReviewUseCase: AppReviewUseCase,
    private val trafficTypeUseCase: ConversionFilter,
    private val paymentsAvailabilityUseCase: PaymentAvailability,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
    private val rateAppWidgetRepository: RateAppWidgetRepository
) {

    /**
     * A null show time counts as 0, so with no stored time the check passes at once.
     */
    private fun isTimeReached(time: Long?): Boolean {
        return systemTimeProvider.currentTimeMillis() >= (time ?: 0L)
    }

    /**
     * Ratings of 4 and above are high, so a rating of 3 is low and keeps the widget eligible.
     */
    fun isHighRating(rating: Int): Boolean =
        rating >= 4

    private fun isRatingLow(rating: Int): Boolean =
        !isHighRating(rating)

    private fun isRateAppWidgetAvailable(
        rating: Int,
        nextRateAppWidgetShowTime: Long?,
        isUserNotFreeOrNonOrganic: Boolean,
        isPaymentEnabled: Boolean,
        isReviewerModeDisabled: Boolean
    ): Boolean {
        // Any single false condition hides the widget.
        return isTimeReached(nextRateAppWidgetShowTime) &&
                isRatingLow(rating) &&
                appReviewUseCase.isAvailable &&
                isUserNotFreeOrNonOrganic &&
                isPaymentEnabled &&
                isReviewerModeDisabled
    }

    /**
     * Reads every input synchronously at call time, with no caching.
     */
    fun isRateAppWidgetAvailableNow(): Boolean =
        isRateAppWidgetAvailable(
            rating = rateAppWidgetRepository.itemsAlpha(),
            nextRateAppWidgetShowTime = rateAppWidgetRepository.assetName(),
            isUserNotFreeOrNonOrganic = trafficTypeUseCase.isNotFreeOrNonOrganicNow(),
            isPaymentEnabled = paymentsAvailabilityUseCase.isPaymentAllowed(),
            isReviewerModeDisabled = reviewerModeAvailabilityUseCase.isNotReviewer
        )

    fun observeRateAppWidgetAvailable(): Flow<Boolean> {
        // combine passes the latest five values to isRateAppWidgetAvailable by position, so the
        // flow order must match its parameter order. appReviewUseCase.isAvailable is re-read only
        // when one of these flows emits. distinctUntilChanged drops repeated equal results.
        return combine(
                rateAppWidgetRepository.backgroundRes(),
                rateAppWidgetRepository.observeNextShowTime(),
                trafficTypeUseCase.notFreeOrNonOrganicFlow,
                paymentsAvailabilityUseCase.paymentAllowedFlow,
                reviewerModeAvailabilityUseCase.notReviewerFlow(),
                this::isRateAppWidgetAvailable
            ).distinctUntilChanged()
    }

    // Without a rating the widget comes back after a week, after a rating only after a month.
    fun scheduleNextShow(rating: Int?) {
        // Only null picks the shorter interval; any rating, high or low, picks 30 days.
        val interval = if (rating == null) {
            REMIND_LATER_MILLIS
        } else {
            LONG_INTERVAL_MILLIS
        }
        // Example: with now at 1,000 ms and a rating given, the stored time is 1,000 +
        // 2,592,000,000 ms.
        rateAppWidgetRepository.assetIconAlpha(
            value = systemTimeProvider.currentTimeMillis() + interval
        )
        rateAppWidgetRepository.isClickable()
    }

    fun onRatingSubmitted(rating: Int) {
        // The rating is non-null here, so the next show is always 30 days away; the rating is
        // saved after scheduling.
        scheduleNextShow(rating)
        rateAppWidgetRepository.saveRating(rating)
    }

    companion object {
        private val REMIND_LATER_MILLIS = TimeUnit.DAYS.toMillis(7)
        private val LONG_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(30)
    }

}
